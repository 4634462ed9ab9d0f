/*
 * Reports the MultitaskingSupported probe as a fixed true, without querying the device.
 */
package app.device;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class MultitaskingProbe extends BaseCollector2 {

    public MultitaskingProbe() {
        super(ProbeType.MultitaskingSupported);
    }

    @Override
    public final Serializable collect() {
        return Boolean.TRUE;
    }
}
