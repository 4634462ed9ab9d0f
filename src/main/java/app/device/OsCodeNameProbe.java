/*
 * Reports the OSCodeName probe by picking a byte array based on Build.VERSION.SDK_INT and decoding
 * it with ByteStringDecoder. Levels 28 through 35 each have their own branch, 26 and 27 share one,
 * and every other level falls through to the final default.
 */
package app.device;

import android.os.Build;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class OsCodeNameProbe extends BaseCollector2 {

    public OsCodeNameProbe() {
        super(ProbeType.OSCodeName);
    }

    @Override
    public final Serializable collect() {
        int p = Build.VERSION.SDK_INT;
        if (p == 35) {
            return ByteStringDecoder.decode(new byte[]{});
        }
        if (p == 34) {
            return ByteStringDecoder.decode(new byte[]{});
        }
        if (p == 33) {
            return ByteStringDecoder.decode(new byte[]{});
        }
        if (p == 32) {
            return ByteStringDecoder.decode(new byte[]{});
        }
        if (p == 31) {
            return ByteStringDecoder.decode(new byte[]{});
        }
        if (p == 30) {
            return ByteStringDecoder.decode(new byte[]{});
        }
        if (p == 29) {
            return ByteStringDecoder.decode(new byte[]{});
        }
        if (p == 28) {
            return ByteStringDecoder.decode(new byte[]{});
        }
        if (p == 26 || p == 27) {
            return ByteStringDecoder.decode(new byte[]{});
        }
        // Reached for any level below 26 or above 35.
        return ByteStringDecoder.decode(new byte[]{});
    }
}
