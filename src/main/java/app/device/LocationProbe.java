package app.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.LocationHelper;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class LocationProbe extends BaseCollector2 implements CachedProbe {

    public final LocationHelper store;
    public final LocationManager locationManager;
    public final Context context;
    public final CacheStore sampler;

    public LocationProbe(Context context, CacheStore sampler, LocationManager locationManager, LocationHelper locationHelper) {
        super(ProbeType.V);
        this.context = context;
        this.sampler = sampler;
        this.locationManager = locationManager;
        this.store = locationHelper;
    }

    @Override
    public final CacheStore getCache() {
        return this.sampler;
    }

    @Override
    public final Serializable collect() {
        try {
            String str = (String) readCached(this.store.cacheKey);
            LocationManager locationManager = this.locationManager;
            if (str == null || locationManager != null && LocationUtil.isEnabled(locationManager)) {
                if (!PermissionUtil.isGranted(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                    throw new CollectorException("permission ACCESS_FINE_LOCATION was not granted");
                }
                LocationManager locationManager2 = this.locationManager;
                if (locationManager2 == null) {
                    throw new CollectorException("mLocationManager == null");
                }
                Location bestLocation = LocationUtil.getBestLocation(locationManager2);
                if (bestLocation != null) {
                    String format = CoordinateFormatter.format(bestLocation.getLatitude());
                    putCached(format);
                    return format;
                }
                throw new CollectorException("bestLocation == null");
            } else {
                return str;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
