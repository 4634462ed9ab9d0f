/*
 * Reports the current time in UTC, formatted as year-month-day, a literal T, hours:minutes:seconds
 * and a literal Z, using one formatter shared by all instances.
 */
package app.device;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import zone.bi.mobile.fingerprint.api.ProbeType;

/**
 * UTC zaman damgasını ISO formatında döndürür.
 */
public final class TimestampCollector extends BaseCollector2 {
    public static final SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

    public TimestampCollector() {
        super(ProbeType.TIMESTAMP);
        // SimpleDateFormat is not thread-safe, so every use of the shared instance locks on it,
        // including this zone setting that each constructor repeats.
        synchronized (isoFormat) {
            isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    @Override
    public final Serializable loadData() {
        Date now = new Date();
        synchronized (isoFormat) {
            return isoFormat.format(now);
        }
    }
}
