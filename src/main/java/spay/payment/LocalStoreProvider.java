package spay.payment;

import y7.d;

public final class LocalStoreProvider implements d {

    @Override
    public final Object get() {
        // Each get creates a new LocalStore.
        return (LocalStore) y7.i.f(new LocalStore());
    }
}
