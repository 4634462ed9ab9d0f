package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GatewayFactory implements Factory {
    @Override
    public final Object get() {
        // Every call builds a new DefaultGateway and passes it through checkNotNullFromProvides.
        return (Gateway) Preconditions.checkNotNullFromProvides(new DefaultGateway());
    }
}
