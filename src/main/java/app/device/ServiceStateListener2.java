package app.device;

import android.telephony.ServiceState;

public final class ServiceStateListener2 extends ServiceStateListenerBase implements TelephonyCallbacks {
    public final ServiceStateSink sink;

    public ServiceStateListener2(final ServiceStateSink mStateConsumer) {

        this.sink = mStateConsumer;
    }

    public final void onServiceStateChanged(ServiceState state) {
        sink.accept(state);
    }
}
