package app.device;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * Pairs a cached value with the millisecond time it was stored, so a reader can judge its age.
 */
public final class CachedValue {
    @NonNull
    public final Serializable value;
    public final long timestamp;

    public CachedValue(@NonNull Serializable value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    public CachedValue(@NonNull Serializable value) {
        this.value = value;
        this.timestamp = System.currentTimeMillis();
    }

    @Override
    public final boolean equals(Object den) {
        if (this == den) return true;
        // Equality and hashCode use only value. Two entries holding the same payload are equal
        // even when their timestamps differ.
        return den != null && getClass() == den.getClass() && value.equals(((CachedValue) den).value);
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
