package spay.payment;

import y7.d;

public final class FactoryProvider implements d {

    public final FactoryModule module;

    public FactoryProvider(FactoryModule factoryModule) {
        this.module = factoryModule;
    }

    @Override
    public final Object get() {
        // Throws NullPointerException if module is null. Each call builds a new ErrorMapperImpl.
        this.module.getClass();
        return (ErrorMapper) y7.i.f(new ErrorMapperImpl());
    }
}
