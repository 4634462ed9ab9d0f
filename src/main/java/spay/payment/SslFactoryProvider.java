package spay.payment;

import y7.d;

public final class SslFactoryProvider implements d {

    @Override
    public final Object get() {
        return (SslFactory) y7.i.f(new TrustAllSslFactory());
    }
}
