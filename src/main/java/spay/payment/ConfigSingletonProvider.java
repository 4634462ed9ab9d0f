/*
 * Dagger factory that returns the result of jb.p0.a applied to jb.d1_2.a(), after checking that
 * the result is non-null.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigSingletonProvider implements Factory {

    public final EmptyUtility context;

    public ConfigSingletonProvider(EmptyUtility emptyUtility) {
        this.context = emptyUtility;
    }

    @Override
    public final Object get() {
        // Dereferencing the stored utility throws NullPointerException when it is null, before any
        // value is built.
        this.context.getClass();
        return Preconditions.checkNotNullFromProvides(jb.p0.a(jb.d1_2.a()));
    }
}
