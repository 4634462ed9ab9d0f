/*
 * Keeps cached probe values in a synchronized map keyed by probe type; the values last only as
 * long as this object.
 */
package app.device;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class InMemoryCacheStore extends CacheStore {

    public InMemoryCacheStore() {
        this.entries = Collections.synchronizedMap(new HashMap<>());
    }

    public final Map entries;

    @Override
    public final CachedValue get(ProbeType type) {
        return (CachedValue) entries.get(type);
    }

    @Override
    public final void put(ProbeType type, CachedValue value) {
        // Putting null deletes the entry, so get then returns null for that type.
        if (value == null) {
            this.entries.remove(type);
        } else {
            this.entries.put(type, value);
        }
    }
}
