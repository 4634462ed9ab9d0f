/*
 * Produces the device bearing as text with one decimal, read from the best location LocationUtil
 * finds and kept in the shared CacheStore. A fresh reading requires fine location permission and a
 * location manager. Each missing requirement, or a missing location, raises a CollectorException.
 */
package app.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;
import java.util.Locale;

import lombok.SneakyThrows;
import zone.bi.mobile.fingerprint.api.LocationHelper;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class BearingProbe extends BaseCollector2 implements CachedProbe {

  public final CacheStore cache;
  public final LocationHelper locationHelper;

  @Override
  public final CacheStore getCache() {
    return this.cache;
  }

  // Bearing of the best known location; the cached value is used while location is off
  @Override
  @SneakyThrows
  public final Serializable collect() {

      // The lifetime comes from the location helper, not the default CACHE_LIFETIME.
      String bearing = (String) readCached(this.locationHelper.locationCacheLifetime);

      // A null location manager counts as location being off, so a cached bearing is returned
      // instead of raising the null-manager error.
      if (bearing != null && (this.locationManager == null || !LocationUtil.isEnabled(this.locationManager))) {
        return bearing;
      } else if (!PermissionChecker.isGranted(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
        throw new CollectorException("permission ACCESS_FINE_LOCATION was not granted");
      } else if (this.locationManager == null) {
        throw new CollectorException("mLocationManager == null");
      } else {
        Location bestLocation = LocationUtil.getBestLocation(this.locationManager);

        if (bestLocation != null) {
          // Locale.US keeps a dot as the separator on every device locale; a bearing of 123.46
          // becomes "123.5".
          bearing = String.format(Locale.US, "%.1f", bestLocation.getBearing());
          putCached(bearing);
        } else {
          throw new CollectorException("bestLocation == null");
        }
      }
      return bearing;

  }

  public final Context context;
  public final LocationManager locationManager;

  public BearingProbe(Context context, CacheStore cacheStore,
                   LocationManager locationManager, LocationHelper locationHelper) {
    super(ProbeType.Location);

    this.context = context;
    this.cache = cacheStore;
    this.locationManager = locationManager;
    this.locationHelper = locationHelper;
  }

}
