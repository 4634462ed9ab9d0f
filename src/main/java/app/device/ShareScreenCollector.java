/*
 * Reports whether the display source sees an external display; both getValue and the serialized
 * read query the source live, so no stored value is reused.
 */
package app.device;

import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class ShareScreenCollector extends BaseCollector2 {
    public final DisplayInfo source;

    public ShareScreenCollector(DisplayInfo source) {
        super(ProbeType.ShareScreen);

        this.source = source;
    }

    @Override
    public final Serializable getValue() {
        return source.hasExternalDisplay();
    }

    @Override
    public final Serializable readSerializedValue() {
        return source.hasExternalDisplay();
    }
}
