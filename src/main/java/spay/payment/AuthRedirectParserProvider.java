/*
 * Dagger factory whose get builds a fresh AuthRedirectParser on each call and passes it through
 * Dagger's non-null check for provided values.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthRedirectParserProvider implements Factory {
    public final EmptyStub source;

    public AuthRedirectParserProvider(EmptyStub emptyStub) {
        this.source = emptyStub;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNullFromProvides(new AuthRedirectParser());
    }
}
