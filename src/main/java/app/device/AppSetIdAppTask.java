package app.device;

import android.content.Context;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class AppSetIdAppTask extends ScopedIdCollectorBase {
  /**
   * Binds the shared scoped-id collector to the app-scope probe type.
   */
  public AppSetIdAppTask(Context context, CacheStore cacheStore) {
    super(ProbeType.AppSetIdScopeApp, context, cacheStore);
  }
}
