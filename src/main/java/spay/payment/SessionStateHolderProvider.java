/*
 * Dagger factory that returns a new SessionStateHolder on every get, after Dagger's non-null
 * check.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionStateHolderProvider implements Factory {

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromProvides(new SessionStateHolder());
    }
}
