/*
 * Passes a Play services task failure to the holder's handleFailure, with null as the first
 * argument and the exception as the second.
 */
package app.device;

import com.google.android.gms.tasks.OnFailureListener;

import zone.bi.mobile.fingerprint.api.ResultCallback;

public final class FailureListener implements OnFailureListener {
  public final CallbackHolder holder;

  @Override
  public final void onFailure(Exception exception) {
    this.holder.handleFailure(null, exception);
  }

  public FailureListener(CallbackHolder callbackHolder, ResultCallback resultCallback) {
    this.holder = callbackHolder;
  }
}
