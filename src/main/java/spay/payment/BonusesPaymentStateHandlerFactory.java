/*
 * Dagger factory that creates a new BonusesPaymentStateHandler on each get from an SPayRepository,
 * a PaymentMarker and a SessionStateHolder. The repository comes from a typed
 * SPayRepositoryFactory and the other two from plain Providers. All three are read only inside
 * get, so building the factory fetches nothing.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BonusesPaymentStateHandlerFactory implements Factory {
    /**
     * Its type is the concrete factory, yet its get result is still cast to SPayRepository.
     */
    public final SPayRepositoryFactory repositoryProvider;
    public final Provider paymentMarkerProvider;
    public final Provider sessionStateProvider;

    /**
     * Two providers share the type Provider, so swapping them still compiles and fails only at a
     * cast.
     */
    public BonusesPaymentStateHandlerFactory(SPayRepositoryFactory repositoryProvider, Provider paymentMarkerProvider, Provider sessionStateProvider) {
        this.repositoryProvider = repositoryProvider;
        this.paymentMarkerProvider = paymentMarkerProvider;
        this.sessionStateProvider = sessionStateProvider;
    }

    @Override
    public final Object get() {
        // Values are fetched in parameter order and passed straight to the handler's constructor
        // in that same order.
        SPayRepository repository = (SPayRepository) this.repositoryProvider.get();
        PaymentMarker paymentMarker = (PaymentMarker) this.paymentMarkerProvider.get();
        SessionStateHolder sessionStateHolder = (SessionStateHolder) this.sessionStateProvider.get();
        return new BonusesPaymentStateHandler(repository, paymentMarker, sessionStateHolder);
    }
}
