/*
 * Passes every ServiceState change that telephony reports straight to the PhoneStateMonitor's
 * updateServiceState. The state is not filtered or altered first.
 */
package app.device;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

import androidx.annotation.NonNull;

public final class ServiceStateListener extends PhoneStateListener {
    @NonNull
    public final PhoneStateMonitor listener;

    public ServiceStateListener(@NonNull PhoneStateMonitor listener) {
        this.listener = listener;
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        listener.updateServiceState(serviceState);
    }
}
