/*
 * Reports the Settings.Global boot count as the BootCount probe. A missing setting becomes
 * ProbeFailure, and every other throwable passes through rethrow unchanged.
 */
package app.device;

import android.content.Context;
import android.provider.Settings;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ProbeType;

/**
 * Cihaz açılış sayısını Settings.Global üzerinden alır.
 */
public final class BootCountCollector extends BaseCollector2 {
    public final Context ctx;

    public BootCountCollector(Context context) {
        super(ProbeType.BootCount);
        this.ctx = context;
    }

    @Override
    public final Serializable loadData() {
        try {
            try {
                return Settings.Global.getInt(ctx.getContentResolver(), Settings.Global.BOOT_COUNT);
            } catch (Settings.SettingNotFoundException e) {
                // SettingNotFoundException is checked, so it is replaced here by ProbeFailure,
                // which keeps only its message.
                throw new ProbeFailure(e.getMessage());
            }
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    // Denetlenen istisnayı bildirmeden yeniden fırlatır.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so checked exceptions escape without being declared.
        throw (T) thrown;
    }
}
