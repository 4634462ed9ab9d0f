/*
 * Binds the developer-scope probe type to the shared scoped-id base, passing along the context and
 * the cache.
 */
package app.device;

import android.content.Context;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class AppSetIdScopeDeveloperCollector extends ScopedIdCollectorBase {

    public AppSetIdScopeDeveloperCollector(final Context context, final CacheStore cache) {
        super(ProbeType.AppSetIdScopeDeveloper, context, cache);
    }
}
