/*
 * Builds a bit mask of emulator signs from Build fields and the battery service. Bit 2 marks the
 * ranchu/goldfish profile from Google. Bit 4 marks the vbox hardware profile. Bit 1 marks an empty
 * radio version or a battery capacity of zero or below.
 */
package app.device;

import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;
import android.text.TextUtils;

public abstract class EmulatorDetector {
  public static int detectEmulator(Context context) {
    final int GOOGLE_EMULATOR = 2;
    final int NO_RADIO_OR_BATTERY = 1;
    final String GOOGLE = "Google";
    final String GENYMOTION_MAN = "Genymobile";
    final String HW_RANCHU = "ranchu";
    final String BOARD_GOLDFISH = "goldfish";
    final String HW_GENYMOTION = "vbox";

    int hardwareFlag;

    // All three substrings must match; combined with bit 1 the result is 3.
    if (Build.MANUFACTURER.contains(GOOGLE) && Build.HARDWARE.contains(HW_RANCHU) && Build.BOARD.contains(BOARD_GOLDFISH))
      hardwareFlag = GOOGLE_EMULATOR;
    else
      hardwareFlag = 0;

    if (Build.MANUFACTURER.contains(GENYMOTION_MAN) && Build.HARDWARE.contains(HW_GENYMOTION))
      hardwareFlag |= 4;

    // Because || short-circuits, the battery capacity is only read when a radio version is
    // present.
    if (TextUtils.isEmpty(Build.getRadioVersion()) || ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) <= 0)
      hardwareFlag |= NO_RADIO_OR_BATTERY;

    return hardwareFlag;
  }
}
