/*
 * Reports a per-installation identifier as the AppKey probe. It returns the cached string when
 * readCached finds one; otherwise it returns a new random UUID, which it first stores with
 * putCached.
 */
package app.device;

import java.io.Serializable;
import java.util.UUID;

import zone.bi.mobile.fingerprint.api.ProbeType;

/**
 * Uygulama kurulumu için eşsiz bir UUID üretir ve önbelleğe alır.
 */
public final class InstallationIdCollector extends BaseCollector2 implements CachedProbe {
    public final CacheStore cache;

    public InstallationIdCollector(CacheStore cacheStore) {
        super(ProbeType.AppKey);
        this.cache = cacheStore;
    }

    @Override
    public final CacheStore getCache() {
        return cache;
    }

    @Override
    public final Serializable loadData() {
        String cached = (String) readCached(CachedProbe.CACHE_LIFETIME);
        if (cached == null) {
            cached = UUID.randomUUID().toString();
            // Storing the new value keeps later calls returning the same identifier while the
            // cache entry lasts.
            putCached(cached);
        }
        return cached;
    }
}
