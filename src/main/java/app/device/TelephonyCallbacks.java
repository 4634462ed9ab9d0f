/*
 * Registers a ServiceStateCallback that forwards service state changes to a sink on the given
 * executor, and unregisters it later.
 */
package app.device;

import android.telephony.TelephonyManager;

import java.util.concurrent.Executor;

public interface TelephonyCallbacks {

  static void unregisterCallback(TelephonyManager telephonyManager, ServiceStateCallback callback) {
    // A null callback is ignored, so unregistering before any registration does nothing.
    if (callback != null) {
      telephonyManager.unregisterTelephonyCallback(callback);
    }
  }

  static ServiceStateCallback registerCallback(TelephonyManager telephonyManager, Executor executor, final ServiceStateSink sink) {

    ServiceStateCallback callback = new ServiceStateCallback(sink);
    telephonyManager.registerTelephonyCallback(executor, callback);
    // The caller must keep this callback to pass to unregisterCallback.
    return callback;
  }
}
