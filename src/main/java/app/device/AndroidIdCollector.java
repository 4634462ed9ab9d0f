/*
 * Reports the device's Settings.Secure android_id string as the OS_ID probe. loadData reads it
 * fresh through the context's content resolver on every call, with no caching.
 */
package app.device;

import android.content.Context;
import android.provider.Settings;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ProbeType;

/**
 * Settings.Secure.ANDROID_ID değerini döndürür.
 */
public final class AndroidIdCollector extends BaseCollector2 {
    public final Context context;

    public AndroidIdCollector(Context context) {
        super(ProbeType.OS_ID);
        this.context = context;
    }

    @Override
    public final Serializable loadData() {
        return Settings.Secure.getString(context.getContentResolver(), "android_id");
    }
}
