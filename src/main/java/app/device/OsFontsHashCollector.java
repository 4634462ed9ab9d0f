/*
 * Returns the font-hash integer read from the given cache; when nothing usable is cached it throws
 * rather than producing a value.
 */
package app.device;

import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class OsFontsHashCollector extends BaseCollector2 implements CachedProbe {
    public final CacheStore cache;

    public OsFontsHashCollector(final CacheStore cache) {
        super(ProbeType.OSFontsHash);

        this.cache = cache;
    }

    @Override
    public final CacheStore getCache() {
        return cache;
    }

    @Override
    public final Serializable getValue() {
        try {
            // A null result from readCached with CACHE_LIFETIME becomes a CollectorException.
            final Integer cachedValue = (Integer) readCached(CACHE_LIFETIME);

            if (cachedValue == null) {
                throw new CollectorException("cachedValue == null");
            }

            return cachedValue;
        } catch (Throwable thrown) {
            // Rethrows the throwable unchanged so checked exceptions pass through as they are; the
            // throw keyword is only there for the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
