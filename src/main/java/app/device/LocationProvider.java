package app.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;
import java.util.Locale;

import lombok.SneakyThrows;
import zone.bi.mobile.fingerprint.api.LocationHelper;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class LocationProvider extends BaseCollector2 implements CachedProbe {

  public final CacheStore owner;
  public final LocationHelper listener;

  @Override
  public final CacheStore getCache() {
    return this.owner;
  }

  // Bearing of the best known location; the cached value is used while location is off
  @Override
  @SneakyThrows
  public final Serializable collect() {

      String str = (String) readCached(this.listener.cacheKey);
      LocationManager locationManager = this.locationManager;

      // The cached bearing is used only when location is off or there is no manager. Otherwise a
      // fresh reading replaces it.
      if (str != null && (locationManager == null || !LocationUtil.isLocationEnabled(locationManager))) {
        return str;
      } else if (!PermissionChecker.hasPermission(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
        throw new CollectorException("permission ACCESS_FINE_LOCATION was not granted");
      } else if (this.locationManager == null) {
        throw new CollectorException("mLocationManager == null");
      } else {
        Location bestLocation = LocationUtil.getBestLocation(this.locationManager);

        if (bestLocation != null) {
          // Locale.US keeps '.' as the decimal separator, so 123.46 becomes "123.5".
          str = String.format(Locale.US, "%.1f", bestLocation.getBearing());
          putCached(str);
        } else {
          throw new CollectorException("bestLocation == null");
        }
      }
      return str;

  }

  public final Context context;
  public final LocationManager locationManager;

  public LocationProvider(Context context, CacheStore cacheStore,
                   LocationManager locationManager, LocationHelper locationHelper) {
    super(ProbeType.Location);

    this.context = context;
    this.owner = cacheStore;
    this.locationManager = locationManager;
    this.listener = locationHelper;
  }

}
