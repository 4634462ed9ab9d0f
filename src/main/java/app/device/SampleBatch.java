/*
 * Serializable holder pairing a list of samples with one timestamp in milliseconds; the list is
 * stored as passed, not copied.
 */
package app.device;

import java.io.Serializable;
import java.util.ArrayList;

public final class SampleBatch implements Serializable {
    public final ArrayList samples;
    public final long timestampMillis;

    public SampleBatch(final ArrayList samples, final long timestamp) {
        this.samples = samples;
        this.timestampMillis = timestamp;
    }
}
