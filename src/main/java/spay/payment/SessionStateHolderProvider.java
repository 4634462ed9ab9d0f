package spay.payment;

import y7.d;

public final class SessionStateHolderProvider implements d {

    @Override
    public final Object get() {
        return (SessionStateHolder) y7.i.f(new SessionStateHolder());
    }
}
