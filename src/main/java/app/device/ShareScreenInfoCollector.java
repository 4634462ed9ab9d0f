/*
 * Reports up to seven secondary displays as nested results keyed by index. Each entry holds the
 * two parts of that display's pair under two keys decoded at class load. Nothing is added when no
 * external display is present.
 */
package app.device;

import androidx.core.util.Pair;

import java.io.Serializable;
import zone.bi.mobile.fingerprint.api.ProbeType;
import zone.bi.mobile.fingerprint.api.serialize.model.ProbeResult;

public final class ShareScreenInfoCollector extends BaseCollector2 {
    
    public static final String firstKey, secondKey;

    public final DisplayInfo source;

    static {
        firstKey = StringDecoder.getString(new byte[0]);
        secondKey = StringDecoder.getString(new byte[0]);
    }

    public ShareScreenInfoCollector(final DisplayInfo source) {
        super(ProbeType.ShareScreenInfo);

        this.source = source;
    }

    /**
     * Recomputes the result from the source instead of returning a stored value.
     */
    @Override
    public final Serializable readSerializedValue() {
        return getValue();
    }

    @Override
    public final ProbeResult getValue() {
        final ProbeResult result = new ProbeResult();
        if (source.hasExternalDisplay()) {
            // The list is fetched again on each access, so it is read several times for each
            // entry.
            for (int i = 0; i < source.getSecondaryDisplays().size(); i++) {
                final ProbeResult secondaryResult = new ProbeResult();
                // With nine displays, keys 0 to 5 hold displays 0 to 5, and key 6 holds display 8,
                // the last one.
                if (i < 6) {
                    secondaryResult.put(firstKey, (Serializable) ((Pair) source.getSecondaryDisplays().get(i)).first);
                    secondaryResult.put(secondKey, (Serializable) ((Pair) source.getSecondaryDisplays().get(i)).second);
                    result.put(String.valueOf(i), secondaryResult);

                } else {
                    // From the seventh entry on, the last display is stored and the loop ends
                    final int last = source.getSecondaryDisplays().size() - 1;
                    secondaryResult.put(firstKey, (Serializable) ((Pair) source.getSecondaryDisplays().get(last)).first);
                    secondaryResult.put(secondKey, (Serializable) ((Pair) source.getSecondaryDisplays().get(last)).second);
                    result.put(String.valueOf(i), secondaryResult);
                    break;
                }
            }
        }
        return result;
    }
}
