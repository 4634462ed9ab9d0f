package spay.payment;

import y7.d;

public final class BonusesPaymentStateHandlerFactory implements d {
    public final SPayRepositoryFactory repositoryProvider;
    public final c8.a_2 paymentMarkerProvider;
    public final c8.a_2 sessionStateProvider;

    /**
     * Two providers share the type c8.a_2, so swapping them still compiles and fails only at a
     * cast.
     */
    public BonusesPaymentStateHandlerFactory(SPayRepositoryFactory repositoryProvider, c8.a_2 paymentMarkerProvider, c8.a_2 sessionStateProvider) {
        this.repositoryProvider = repositoryProvider;
        this.paymentMarkerProvider = paymentMarkerProvider;
        this.sessionStateProvider = sessionStateProvider;
    }

    @Override // y7.d
    public final Object get() {
        // Each call resolves all three dependencies again and builds a new handler.
        SPayRepository repository = (SPayRepository) this.repositoryProvider.get();
        PaymentMarker paymentMarker = (PaymentMarker) this.paymentMarkerProvider.get();
        SessionStateHolder sessionStateHolder = (SessionStateHolder) this.sessionStateProvider.get();
        return new BonusesPaymentStateHandler(repository, paymentMarker, sessionStateHolder);
    }
}
