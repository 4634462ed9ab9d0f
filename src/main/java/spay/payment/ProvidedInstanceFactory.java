package spay.payment;

import y7.d;

public final class ProvidedInstanceFactory implements d {
    @Override // y7.d
    public final Object get() {
        // Every call builds a new ProvidedInstance and passes it through y7.i.f.
        return (ProvidedInstance) y7.i.f(new ProvidedInstance());
    }
}
