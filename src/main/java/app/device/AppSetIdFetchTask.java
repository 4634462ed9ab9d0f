/*
 * Requests the app set identifier asynchronously and, on success, copies its scope and id onto the
 * collector. The id is stored only when the scope matches the collector's probe type: scope 1 for
 * AppSetIdScopeApp, scope 2 for AppSetIdScopeDeveloper. Nothing is written when the request fails,
 * because only a success listener is attached.
 */
package app.device;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Task;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class AppSetIdFetchTask extends BaseRunnable {
  public final ScopedIdCollectorBase collector;

  @Override
  public final void run() {
    // Copied to a final local so the success lambda can compare against it.
    final ProbeType type = this.collector.type;

    if (this.collector.readCached(CachedProbe.CACHE_LIFETIME) == null) {
      final Task<AppSetIdInfo> task = AppSet.getClient(this.collector.context)
        .getAppSetIdInfo();

      task.addOnSuccessListener(appSetIdInfo -> {
        // Scope and id are set on the collector even when neither store branch below matches.
        AppSetIdFetchTask.this.collector.scope = appSetIdInfo.getScope();
        AppSetIdFetchTask.this.collector.id = appSetIdInfo.getId();

        if (type == ProbeType.AppSetIdScopeApp && AppSetIdFetchTask.this.collector.scope == 1) {
          AppSetIdFetchTask.this.collector.storeId(AppSetIdFetchTask.this.collector.id);
        }

        if (type == ProbeType.AppSetIdScopeDeveloper && AppSetIdFetchTask.this.collector.scope == 2) {
          AppSetIdFetchTask.this.collector.storeId(AppSetIdFetchTask.this.collector.id);
        }
      });
    }
  }

  public AppSetIdFetchTask(ScopedIdCollectorBase scopedIdCollectorBase) {
    super();

    this.collector = scopedIdCollectorBase;
  }
}
