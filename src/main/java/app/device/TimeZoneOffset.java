/*
 * Reports the default time zone's current offset from GMT in minutes, as a string, including any
 * daylight saving shift.
 */
package app.device;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class TimeZoneOffset extends BaseCollector2 {
  // Offset of the default time zone from GMT, in minutes
  @Override
  public final Serializable collect() {

    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"),
        Locale.getDefault());

    int offset = TimeZone.getDefault().getOffset(calendar.getTimeInMillis());
    // Example: 19800000 ms gives "330"; zones west of GMT give negative values.
    return Long.toString(TimeUnit.MILLISECONDS.toMinutes(offset));
  }

  public TimeZoneOffset() {
    super(ProbeType.TimeZone);
  }
}
