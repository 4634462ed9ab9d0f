/*
 * Dagger factory that creates a new LocalStore on each get() call and checks it is non-null.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalStoreProvider implements Factory {

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromProvides(new LocalStore());
    }
}
