package app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ScreenStateReceiver extends BroadcastReceiver {
  public final ScreenStateTracker receiverOwner;

  @Override
  public final void onReceive(Context context, Intent intent) {
    String action = intent.getAction();
    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
      ScreenStateReceiver.this.receiverOwner.screenOn = false;
      ScreenStateReceiver.this.receiverOwner.poller.shutdown();
    } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
      ScreenStateReceiver.this.receiverOwner.screenOn = true;
      ScreenStateReceiver.this.receiverOwner.startPolling();
    }
  }

  public ScreenStateReceiver(ScreenStateTracker screenStateTracker) {
    super();
    this.receiverOwner = screenStateTracker;
  }
}
