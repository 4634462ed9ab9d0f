/*
 * Looks up the advertising identifier from Google Play services and stores it through the owner's
 * putCached. It only does this when readCached with CACHE_LIFETIME returns null.
 */
package app.device;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdTask extends BaseRunnable {
  public final AdvertisingIdSource owner;

  @Override
  public final void run() {
    // A non-null cached value skips the Play services call entirely.
    if (this.owner.readCached(CachedProbe.CACHE_LIFETIME) == null) {
      try {
        AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient
            .getAdvertisingIdInfo(this.owner.context);

        // A returned id that is null is still passed on to putCached.
        if (advertisingIdInfo != null) {

          String value = advertisingIdInfo.getId();
          this.owner.putCached(value);
        }
      } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException ignored) {

      }
    }
  }

  public AdvertisingIdTask(AdvertisingIdSource advertisingIdSource) {
    super();

    this.owner = advertisingIdSource;
  }
}
