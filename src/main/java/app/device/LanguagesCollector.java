/*
 * Reports the string form of the default locale at the time of the call, such as "en_US".
 */
package app.device;

import java.io.Serializable;
import java.util.Locale;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class LanguagesCollector extends BaseCollector2 {
    public LanguagesCollector() {
        super(ProbeType.Languages);
    }

    @Override
    public final Serializable getValue() {
        return Locale.getDefault().toString();
    }
}
