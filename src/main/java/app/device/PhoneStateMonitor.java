/*
 * Supplies the current ServiceState, reusing a reading for one second and otherwise listening
 * briefly for a fresh one. getServiceState starts a listener on a dedicated handler thread and
 * waits on a latch that updateServiceState releases. Each update also stops listening, so each
 * request takes only one reading. API 31 and later use a telephony callback; older versions use a
 * PhoneStateListener.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class PhoneStateMonitor {
    public static final HashSet REQUIRED_PERMISSIONS = SetUtils.toHashSet(new ErrorCode[]{ErrorCode.READ_PHONE_STATE, ErrorCode.ACCESS_COARSE_LOCATION});
    public final Context context;

    public final TelephonyManager telephonyManager;
    public Handler handler;
    public boolean listening;
    public ServiceState serviceState;
    public long serviceStateTime;
    public ServiceStateListener phoneStateListener;
    public CountDownLatch serviceStateLatch;
    public ServiceStateCallback telephonyCallback;
    public HandlerThread thread;

    public PhoneStateMonitor(final Context context, final TelephonyManager telephonyManager) {
        this.context = context;
        this.telephonyManager = telephonyManager;
    }

    public final void updateServiceState(final ServiceState serviceState) {
        this.serviceState = serviceState;
        serviceStateTime = System.currentTimeMillis();
        // Stopping here limits each listen to one reading, and the latch then wakes the waiting
        // caller.
        stopListening();
        if (serviceStateLatch != null) {
            serviceStateLatch.countDown();
        }
    }

    public final ServiceState getServiceState() {

        ServiceState result = null;
        // A reading younger than 1000 ms is reused without listening.
        if (serviceState != null && System.currentTimeMillis() < (serviceStateTime + 1000L)) {
            result = serviceState;
        }
        if (result != null) {
            return result;
        }
        // With the SIM absent it returns null without listening.
        if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT) {
            serviceStateLatch = new CountDownLatch(1);
            startListening();

            try {
                // Waits at most one second; on timeout or interrupt it returns whatever
                // serviceState holds, which may be an older reading or null.
                serviceStateLatch.await(1000L, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }
            stopListening();
            result = serviceState;
        }
        return result;
    }

    public final synchronized void stopListening() {
        // The flag makes stopping idempotent, since both the update path and getServiceState call
        // this.
        if (!listening) {
            return;
        }

        listening = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            TelephonyCallbacks.unregisterCallback(telephonyManager, telephonyCallback);
            telephonyCallback = null;
            thread.quitSafely();
        } else {
            // The legacy listener is removed on the same handler thread that registered it, and
            // the thread quits afterwards.
            handler.post(() -> {
                if (phoneStateListener != null) {
                    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
                    phoneStateListener = null;
                }

                thread.quitSafely();
            });
        }
    }

    public final synchronized void startListening() {
        // Each start creates a fresh HandlerThread, and callbacks are delivered on its looper
        // through handler.post.
        listening = true;

        thread = new HandlerThread("PhoneStateListener");
        thread.start();
        handler = new Handler(thread.getLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            telephonyCallback = TelephonyCallbacks.registerCallback(telephonyManager, handler::post, this::updateServiceState);
        } else {
            handler.post(() -> {
                phoneStateListener = new ServiceStateListener(this);
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SERVICE_STATE);
            });
        }
    }
}
