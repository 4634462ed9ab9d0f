/*
 * Keeps the tracker's screenOn flag in step with screen broadcasts. Screen off shuts down the
 * tracker's poller, and screen on restarts polling through startPolling. Any other action is
 * ignored.
 */
package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver extends BroadcastReceiver {
  public final ScreenStateTracker tracker;

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
      tracker.screenOn = false;
      tracker.poller.shutdown();
    } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
      tracker.screenOn = true;
      tracker.startPolling();
    }
  }

  public ScreenStateReceiver(ScreenStateTracker screenStateTracker) {
    super();
    this.tracker = screenStateTracker;
  }
}
