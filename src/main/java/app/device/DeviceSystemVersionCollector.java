/*
 * Reports the Android API level of the running system as a decimal string, for example "33" on API
 * level 33.
 */
package app.device;

import android.os.Build;

import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class DeviceSystemVersionCollector extends BaseCollector2 {
    public DeviceSystemVersionCollector() {
        super(ProbeType.DeviceSystemVersion);
    }

    @Override
    public final Serializable getValue() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
