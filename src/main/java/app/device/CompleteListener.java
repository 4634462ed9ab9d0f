/*
 * Passes a completed Play services task to the holder's handleComplete, with null as the first
 * argument and the task as the second.
 */
package app.device;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import zone.bi.mobile.fingerprint.api.ResultCallback;

public final class CompleteListener implements OnCompleteListener {
  public final CallbackHolder holder;

  @Override
  public final void onComplete(Task task) {
    this.holder.handleComplete(null, task);
  }

  public CompleteListener(CallbackHolder callbackHolder, ResultCallback resultCallback) {
    this.holder = callbackHolder;
  }

}
