/*
 * Checks the display and keyguard services to decide whether the device is on and unlocked. A
 * missing service yields false.
 */
package app.device;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

public abstract class ScreenUnlockChecker {

  // True when some display is not off and the keyguard is not locked
  public static boolean isScreenUnlocked(Context context) {
    boolean unlocked = false;
    DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

    if (displayManager != null && keyguardManager != null) {
      // Stays 1 until some display reports a state other than STATE_OFF; doze or unknown states
      // therefore count as on.
      int lcdScreenOff = 1;

      for (Display display : displayManager.getDisplays()) {
        if (display.getState() != Display.STATE_OFF) {
          lcdScreenOff = 0;
          break;
        }
      }
      // The keyguard is consulted only after a display has been found not off.
      if (lcdScreenOff == 0 && !keyguardManager.isKeyguardLocked()) {
        unlocked = true;
      }
    }

    return unlocked;
  }
}
