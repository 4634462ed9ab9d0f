/*
 * Reads the system display service to list non-default displays as id and name pairs, and to tell
 * whether more than one display exists.
 */
package app.device;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import androidx.core.util.Pair;

import java.util.ArrayList;

public final class DisplayInfo {
  public final DisplayManager displayManager;

  public final ArrayList<Pair<Integer, String>> getSecondaryDisplays() {
    ArrayList<Pair<Integer, String>> displays = new ArrayList<>(1);
    if (this.displayManager != null) {
      for (Display display : this.displayManager.getDisplays()) {
        int displayId = display.getDisplayId();
        // INVALID_DISPLAY is excluded as well, so only displays with usable ids are listed.
        if (displayId != Display.DEFAULT_DISPLAY && displayId != Display.INVALID_DISPLAY) {
          displays.add(new Pair<>(displayId, display.getName()));
        }
      }
    }
    return displays;
  }

  public final boolean hasExternalDisplay() {
    // The default display is counted too, so one built-in screen gives false and any extra display
    // gives true.
    return this.displayManager != null
        && this.displayManager.getDisplays().length > 1;
  }

  public DisplayInfo(Context context) {
    // A null service makes the list come back empty and hasExternalDisplay return false.
    this.displayManager = (DisplayManager) context.getSystemService("display");
  }
}
