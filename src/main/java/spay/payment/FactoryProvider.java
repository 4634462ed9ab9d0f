/*
 * Dagger factory that returns a new ErrorMapperImpl, typed as ErrorMapper, on each get().
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FactoryProvider implements Factory {

    public final FactoryModule module;

    public FactoryProvider(FactoryModule factoryModule) {
        this.module = factoryModule;
    }

    @Override
    public final Object get() {
        // getClass() throws NullPointerException when no module was supplied.
        this.module.getClass();
        return (ErrorMapper) Preconditions.checkNotNullFromProvides(new ErrorMapperImpl());
    }
}
