/*
 * Lets a collector read and write a timestamped value in its CacheStore, keyed by its
 * BaseCollector2 type.
 */
package app.device;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public interface CachedProbe {
    long CACHE_LIFETIME = TimeUnit.DAYS.toMillis(999L);

    /**
     * Every implementer must also extend BaseCollector2, or this cast fails. For example, a value
     * stored at time 1000 with lifetime 500 is returned while now is below 1500, and null is
     * returned afterwards.
     */
    default Serializable readCached(long lifetime) {
        final CachedValue value = getCache().get(((BaseCollector2) this).type);
        return value != null && value.timestamp + lifetime > System.currentTimeMillis()
                ? value.value : null;
    }

    CacheStore getCache();

    default void putCached(Serializable value) {
        // A null value is passed to the store as null rather than wrapped, and non-null values are
        // stamped with the current time.
        getCache().put(((BaseCollector2) this).type, value != null ? new CachedValue(value) : null);
    }
}
