/*
 * Dagger factory that returns a new ErrorMapperStub, typed as ErrorMapper, on each get() call.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ErrorMapperStubProvider implements Factory {

    @Override
    public final Object get() {
        return (ErrorMapper) Preconditions.checkNotNullFromProvides(new ErrorMapperStub());
    }
}
