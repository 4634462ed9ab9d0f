package spay.payment;

import y7.d;

public final class ErrorMapperStubProvider implements d {

    @Override
    public final Object get() {
        // Each get creates a new ErrorMapperStub.
        return (ErrorMapper) y7.i.f(new ErrorMapperStub());
    }
}
