package spay.payment;

import y7.d;

public final class AuthRedirectParserProvider implements d {
    public final EmptyStub source;

    public AuthRedirectParserProvider(EmptyStub emptyStub) {
        this.source = emptyStub;
    }

    @Override
    public final Object get() {
        return (AuthRedirectParser) y7.i.f(new AuthRedirectParser());
    }
}
