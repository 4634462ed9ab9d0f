/*
 * Subscribes its LocationSource listener to location updates. run hands the work to the main
 * looper. requestLocation needs a location manager plus both fine and coarse permission, and then
 * registers the source with each enabled provider among GPS, passive and network. Any
 * ResultCallback passed in is invoked whether the request succeeds, finds nothing to do or throws.
 */
package app.device;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import zone.bi.mobile.fingerprint.api.ResultCallback;

public final class LocationRequestTask extends BaseRunnable {
  public final LocationSource source;

  @Override
  public final void run() {
    // The location request itself is made on the main thread
    new Handler(Looper.getMainLooper()).post(new LocationRequestRunnable(this, null));
  }

  public final void requestLocation(ResultCallback resultCallback) {
    try {
      LocationManager locationManager = (LocationManager)
          this.source.context.getSystemService(Context.LOCATION_SERVICE);

      // If a permission or the manager is missing, nothing is requested, yet the callback below
      // still fires.
      if (locationManager != null && PermissionChecker.isGranted(this.source.context, "android.permission.ACCESS_FINE_LOCATION") && PermissionChecker.isGranted(this.source.context, "android.permission.ACCESS_COARSE_LOCATION")) {
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean passiveEnabled = locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (gpsEnabled || networkEnabled || passiveEnabled) {
          // minTime is in seconds and becomes 10000 ms per request; minDistance is in metres.
          int minTime = 10;
          int minDistance = 10000;

          if (gpsEnabled) {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER, minTime * 1000,
                minDistance, this.source);
          }

          if (passiveEnabled) {
            locationManager.requestLocationUpdates(
                LocationManager.PASSIVE_PROVIDER, minTime * 1000,
                minDistance, this.source);
          }

          if (networkEnabled) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER, minTime * 1000,
                minDistance, this.source);
          }
        }
      }
    } catch (Exception exception) {
      // Exceptions are swallowed after the callback is notified, so the caller only learns that
      // the attempt ended.
      if (resultCallback != null) {
        resultCallback.onResult();
      }
      return;
    } catch (Throwable th) {
      // Throwables that are not Exceptions notify the callback first and are then rethrown.
      if (resultCallback != null) {
        resultCallback.onResult();
      }
      throw th;
    }

    if (resultCallback == null) {
      return;
    }

    resultCallback.onResult();
  }

  public LocationRequestTask(LocationSource locationSource) {
    super();

    this.source = locationSource;
  }
}
