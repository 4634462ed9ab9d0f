/*
 * Reports the time of the best known location as the Timestamp probe, as a string of milliseconds.
 * A cached value younger than config.locationCacheLifetime is used only while location is disabled
 * or there is no LocationManager. Otherwise, given fine-location permission and a manager,
 * LocationUtil.getBestLocation supplies a fix whose time replaces the cache entry.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.LocationHelper;
import zone.bi.mobile.fingerprint.api.ProbeType;

/**
 * Son konumun zaman damgasını önbellekten veya anlık olarak döndürür.
 */
public final class LocationCollector extends BaseCollector2 implements CachedProbe {
    public final Context context;
    public final CacheStore cache;
    public final LocationManager locationManager;
    public final LocationHelper config;

    public LocationCollector(Context context, CacheStore cacheStore, LocationManager lm, LocationHelper helper) {
        super(ProbeType.Timestamp);
        this.context = context;
        this.cache = cacheStore;
        locationManager = lm;
        config = helper;
    }

    @Override
    public final CacheStore getCache() {
        return cache;
    }

    @Override
    public final Serializable loadData() {
        try {
            String cachedLocation = (String) readCached(config.locationCacheLifetime);
            // Trace: if a cached value exists but location is enabled, this branch is skipped and
            // a fresh reading is taken. With no cached value, the code also falls through to the
            // checks below.
            if (cachedLocation != null && (locationManager == null || !LocationUtil.isEnabled(locationManager))) {
                return cachedLocation;
            } else if (!PermissionChecker.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                throw new CollectorException("permission ACCESS_FINE_LOCATION was not granted");
            } else if (locationManager == null) {
                throw new CollectorException("mLocationManager == null");
            } else {
                Location bestLocation = LocationUtil.getBestLocation(locationManager);
                if (bestLocation == null) {
                    throw new CollectorException("bestLocation == null");
                }
                // Location.getTime gives milliseconds since the epoch in UTC. It is stored as
                // text, so the cached value and the returned value share one format.
                String locationTime = String.valueOf(bestLocation.getTime());
                putCached(locationTime);
                return locationTime;
            }
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    // Denetlenen istisnayı bildirmeden yeniden fırlatır.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure lets checked exceptions escape undeclared.
        throw (T) thrown;
    }
}
