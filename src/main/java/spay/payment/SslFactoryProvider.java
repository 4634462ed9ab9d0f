/*
 * Dagger factory that supplies a new TrustAllSslFactory as the SslFactory on each get call.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SslFactoryProvider implements Factory {

    @Override
    public final Object get() {
        return (SslFactory) Preconditions.checkNotNullFromProvides(new TrustAllSslFactory());
    }
}
