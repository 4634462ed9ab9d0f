/*
 * Reports whether developer options are on by reading DEVELOPMENT_SETTINGS_ENABLED through
 * Settings.Secure. It returns the boxed Integer 0 or 1, and when the setting is absent the default
 * of 0 applies. Any other stored value makes read throw a ProbeFailure that carries the value it
 * got.
 */
package app.device;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class DeveloperOptionsProbe extends BaseCollector2 {
    @NonNull
    public final Context context;

    public DeveloperOptionsProbe(@NonNull Context context) {
        super(ProbeType.DeveloperTools);
        this.context = context;
    }

    @NonNull
    @Override
    @SuppressWarnings("HardCodedStringLiteral")
    public final Serializable read() {
        final int v = Settings.Secure.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        if (v == 1 || v == 0) return v;
        throw sneakyThrow(new ProbeFailure("Unknown result state: " + v));
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The throwable is rethrown as-is. The RuntimeException return type only lets read end
        // with a throw statement.
        throw (T) throwable;
    }
}
