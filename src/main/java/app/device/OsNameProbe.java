/*
 * Reports the DeviceSystemName probe as the constant "Android". It touches no device state, so
 * read never fails.
 */
package app.device;

import androidx.annotation.NonNull;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class OsNameProbe extends BaseCollector2 {

	public OsNameProbe() {
        super(ProbeType.DeviceSystemName);
    }

    @SuppressWarnings("HardCodedStringLiteral")
	@NonNull
	@Override
	public final Serializable read() {
		return "Android";
	}

}
