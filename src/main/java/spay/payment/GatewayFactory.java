package spay.payment;

import y7.d;

public final class GatewayFactory implements d {
    @Override // y7.d
    public final Object get() {
        // Every call builds a new DefaultGateway and passes it through y7.i.f.
        return (Gateway) y7.i.f(new DefaultGateway());
    }
}
