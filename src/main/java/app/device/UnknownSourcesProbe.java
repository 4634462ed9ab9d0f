/*
 * Stands for the UnknownSources probe, but read never returns a value. Every call throws a
 * ProbeFailure, so callers always see a failure for this type.
 */
package app.device;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class UnknownSourcesProbe extends BaseCollector2 {
    @NonNull
    public final Context context;

    public UnknownSourcesProbe(@NonNull Context context) {
        super(ProbeType.UnknownSources);
        this.context = context;
    }

    @NonNull
    @Override
    public final Serializable read() {
        throw sneakyThrow(new ProbeFailure("Build.VERSION.SDK_INT >= Build.VERSION_CODES.O"));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The unchecked cast leaves the throwable unchanged, and the RuntimeException return type
        // lets read end in throw.
        throw (T) throwable;
    }
}
