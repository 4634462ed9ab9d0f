/*
 * Reports the longitude of the best known location as a string, using the same cache rule as the
 * latitude probe. A cached value within locationSettings' lifetime is returned while location is
 * off or there is no LocationManager. Otherwise the probe needs ACCESS_FINE_LOCATION and a
 * manager, takes LocationUtil's best location, formats the longitude, caches it and returns it.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.LocationHelper;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class LongitudeProbe extends BaseCollector2 implements CachedProbe {

    public final Context context;

    public final CacheStore cache;

    public final LocationManager locationManager;

    public final LocationHelper locationSettings;

    public LongitudeProbe(Context context, CacheStore cache, LocationManager locationManager, LocationHelper locationSettings) {

        super(ProbeType.U);

        this.context = context;
        this.cache = cache;
        this.locationManager = locationManager;
        this.locationSettings = locationSettings;
    }

    @Override
    public final CacheStore getCache() {
        return this.cache;
    }

    @Override
    public final Serializable getValue() {
        try {
            String cachedLongitude = (String) this.readCached(this.locationSettings.locationCacheLifetime);

            // A cached value is ignored while a manager exists and location is enabled, so a live
            // reading always replaces it then.
            if (cachedLongitude != null && (this.locationManager == null || !LocationUtil.isEnabled(this.locationManager))) {
                return cachedLongitude;
            }

            // The permission is checked before the manager, so a denied permission is reported
            // even when the manager is missing.
            if (PermissionChecker.isGranted(this.context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (locationManager == null) {
                    throw new CollectorException("mLocationManager == null");
                }

                Location bestLocation = LocationUtil.getBestLocation(this.locationManager);

                if (bestLocation == null) {
                    throw new CollectorException("bestLocation == null");
                } else {
                    final String longitude = FormatterHelper.format(bestLocation.getLongitude());
                    this.putCached(longitude);
                    return longitude;
                }
            } else {
                throw new CollectorException("permission ACCESS_FINE_LOCATION was not granted");
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, is rethrown unwrapped, so the caller receives the
            // original CollectorException.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable passes through unchanged; the declared return
        // type only allows throw at the call site.
        throw (T) thrown;
    }
}
