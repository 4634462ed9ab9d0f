/*
 * Ties the scoped-id collector base to the AppSetIdScopeApp probe type, which the fetch task
 * matches against scope 1.
 */
package app.device;

import android.content.Context;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class AppSetIdScopeAppCollector extends ScopedIdCollectorBase {
  public AppSetIdScopeAppCollector(Context context, CacheStore cacheStore) {
    super(ProbeType.AppSetIdScopeApp, context, cacheStore);
  }
}
