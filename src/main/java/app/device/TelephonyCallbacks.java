package app.device;

import android.telephony.TelephonyManager;

import java.util.concurrent.Executor;

public interface TelephonyCallbacks {

  /**
   * A null listener is ignored, so unregistering a callback that was never registered does
   * nothing.
   */
  static void unregisterCallback(TelephonyManager telephonyManager, ServiceStateListener2 serviceStateListener2) {
    if (serviceStateListener2 != null) {
      telephonyManager.unregisterTelephonyCallback(serviceStateListener2);
    }
  }

  /**
   * TelephonyCallback needs API 31. Keep the returned listener so it can be unregistered later.
   */
  static ServiceStateListener2 registerCallback(TelephonyManager telephonyManager, Executor executor, final StateSink sink) {

    ServiceStateListener2 serviceStateListener2 = new ServiceStateListener2(sink);
    telephonyManager.registerTelephonyCallback(executor, serviceStateListener2);
    return serviceStateListener2;
  }
}
