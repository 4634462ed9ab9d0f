/*
 * Reports the device's altitude as whole-number text and caches it per probe type. read first
 * checks the cache. If location cannot give a fresh reading, it returns the cached value.
 * Otherwise it checks the fine-location permission and the LocationManager, takes the best fix
 * from LocationUtil, and truncates its altitude. The result is written back with putCached, so
 * later reads within helper.locationCacheLifetime can reuse it.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.LocationHelper;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class AltitudeProbe extends BaseCollector2 implements CachedProbe {
    @NonNull
    public final Context context;
    @NonNull
    public final CacheStore cache;
    @NonNull
    public final LocationHelper helper;
    @Nullable
    public final LocationManager locationManager;

    @NonNull
    @Override
    public final CacheStore getCache() {
        return cache;
    }

    public AltitudeProbe(@NonNull Context context, @NonNull CacheStore cache, @Nullable LocationManager locationManager, @NonNull LocationHelper helper) {
        super(ProbeType.Altitude);
        this.context = context;
        this.cache = cache;
        this.locationManager = locationManager;
        this.helper = helper;
    }

    @NonNull
    @Override
    public final Serializable read() {
        // Null when nothing is cached or when the stored timestamp plus
        // helper.locationCacheLifetime is not after now.
        final String cached = (String) readCached(helper.locationCacheLifetime);
        // A cached value wins only when no fresh fix is possible: either no manager exists or
        // LocationUtil.isEnabled reports false. With location enabled, a fresh fix is taken even
        // if a cached value exists.
        if (cached != null && (locationManager == null || !LocationUtil.isEnabled(locationManager))) {
            return cached;
        }
        if (!PermissionChecker.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION))
            throw sneakyThrow(new CollectorException("permission ACCESS_FINE_LOCATION was not granted"));
        if (locationManager == null) throw sneakyThrow(new CollectorException("mLocationManager == null"));

        final Location bestLocation = LocationUtil.getBestLocation(locationManager);
        if (bestLocation == null) throw sneakyThrow(new CollectorException("bestLocation == null"));

        // Integer part of the altitude as text.
        final String altitudeString = Double.toString(bestLocation.getAltitude());
        // Keeps the text before the first '.', which truncates toward zero: 152.7 gives "152" and
        // -3.2 gives "-3". Text with no '.', such as "NaN" or "Infinity", leaves the empty string.
        String result = "";
        if (!altitudeString.isEmpty() && altitudeString.contains(".")) {
            result = altitudeString.substring(0, altitudeString.indexOf('.'));
        }
        putCached(result);
        return result;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is thrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
