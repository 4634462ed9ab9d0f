/*
 * Supplies the application hash probe from a cache. On a miss, loadData schedules a
 * PackageHashTask on HashSource.EXECUTOR and fails the current call with UnknownValue, so a miss
 * starts background work instead of blocking the caller. getCache exposes the store that
 * readCached consults, and createTask returns the same task type for callers that run it
 * themselves.
 */
package app.device;

import android.content.Context;

import java.io.Serializable;

import spay.payment.Hasher;
import zone.bi.mobile.fingerprint.api.ProbeType;

/**
 * Uygulama hash'ini önbellekten döndürür; yoksa arka planda hesaplatır.
 */
public final class ApplicationHashCollector extends BaseCollector2 implements HashSource {
    public final Context context;
    public final CacheStore cache;
    public final Hasher hasher;

    public ApplicationHashCollector(Context context, CacheStore cacheStore, Hasher hasherUtil) {
        super(ProbeType.ApplicationMD5);
        this.context = context;
        this.cache = cacheStore;
        this.hasher = hasherUtil;
    }

    @Override
    public final BaseRunnable createTask() {
        return new PackageHashTask(this);
    }

    @Override
    public final CacheStore getCache() {
        return cache;
    }

    @Override
    public final Serializable loadData() {
        try {
            String cachedHash = (String) readCached(CachedProbe.CACHE_LIFETIME);
            if (cachedHash == null) {
                // The task is handed to the executor before the throw, so a miss still starts the
                // work even though this call fails.
                HashSource.EXECUTOR.execute(new PackageHashTask(this));
                throw new UnknownValue("cachedValue == null");
            }
            return cachedHash;
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    // Denetlenen istisnayı bildirmeden yeniden fırlatır.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased at run time, so any Throwable, checked or not,
        // leaves unchanged without a throws clause. The caller's throw statement is never reached.
        throw (T) thrown;
    }
}
