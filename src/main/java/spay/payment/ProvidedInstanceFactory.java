package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedInstanceFactory implements Factory {
    @Override
    public final Object get() {
        // Every call builds a new ProvidedInstance and passes it through checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(new ProvidedInstance());
    }
}
