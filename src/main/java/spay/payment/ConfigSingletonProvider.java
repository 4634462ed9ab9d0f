package spay.payment;

import y7.d;

public final class ConfigSingletonProvider implements d {

    public final EmptyUtility context;

    public ConfigSingletonProvider(EmptyUtility emptyUtility) {
        this.context = emptyUtility;
    }

    @Override
    public final Object get() {
        this.context.getClass();
        return y7.i.f(jb.p0.a(jb.d1_2.a()));
    }
}
