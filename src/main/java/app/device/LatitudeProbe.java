/*
 * Reports the latitude of the best known location as a string kept in the probe's CacheStore. The
 * cached value, read with the LocationHelper's cache lifetime, is returned only while location is
 * off or no LocationManager exists. Otherwise the probe checks the fine-location permission, reads
 * LocationUtil's best location, formats it, caches it and returns it.
 */
package app.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.LocationHelper;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class LatitudeProbe extends BaseCollector2 implements CachedProbe {

    public final LocationHelper locationHelper;
    public final LocationManager locationManager;
    public final Context context;
    public final CacheStore cache;

    public LatitudeProbe(Context context, CacheStore cache, LocationManager locationManager, LocationHelper locationHelper) {
        super(ProbeType.V);
        this.context = context;
        this.cache = cache;
        this.locationManager = locationManager;
        this.locationHelper = locationHelper;
    }

    @Override
    public final CacheStore getCache() {
        return this.cache;
    }

    @Override
    public final Serializable collect() {
        try {
            String cached = (String) readCached(this.locationHelper.locationCacheLifetime);
            // A fresh reading is taken when nothing is cached, or when a manager exists and
            // location is enabled. For example, a cached value with location enabled is still read
            // again.
            if (cached == null || this.locationManager != null && LocationUtil.isEnabled(this.locationManager)) {
                if (!PermissionChecker.isGranted(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                    throw new CollectorException("permission ACCESS_FINE_LOCATION was not granted");
                }
                if (this.locationManager == null) {
                    throw new CollectorException("mLocationManager == null");
                }
                Location bestLocation = LocationUtil.getBestLocation(this.locationManager);
                if (bestLocation != null) {
                    String latitude = FormatterHelper.format(bestLocation.getLatitude());
                    putCached(latitude);
                    return latitude;
                }
                throw new CollectorException("bestLocation == null");
            } else {
                return cached;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so the original throwable is thrown as is; the RuntimeException
        // return type only lets the caller write throw.
        throw (T) thrown;
    }
}
