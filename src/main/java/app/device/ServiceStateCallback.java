/*
 * Passes each service-state change that a registered TelephonyCallback receives straight to its
 * ServiceStateSink.
 */
package app.device;

import android.telephony.ServiceState;
import android.telephony.TelephonyCallback;

public final class ServiceStateCallback extends TelephonyCallback implements TelephonyCallback.ServiceStateListener {
    public final ServiceStateSink sink;

    public ServiceStateCallback(final ServiceStateSink sink) {

        this.sink = sink;
    }

    public final void onServiceStateChanged(ServiceState state) {
        sink.accept(state);
    }
}
