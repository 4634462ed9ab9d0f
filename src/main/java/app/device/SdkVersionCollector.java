/*
 * Reports a fixed version string as the SDK_VERSION probe; loadData reads no device state.
 */
package app.device;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ProbeType;

/**
 * SDK versiyonunu döndürür.
 */
public final class SdkVersionCollector extends BaseCollector2 {
    public SdkVersionCollector() {
        super(ProbeType.SDK_VERSION);
    }

    @Override
    public final Serializable loadData() {
        return "1.10.3.6029";
    }
}
