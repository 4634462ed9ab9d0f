/*
 * Dagger factory that creates a new SessionViewModel on every get(), taking a metric facade,
 * session, screen model, payment and SessionStateHolder from its providers at that moment.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionViewModelProvider implements Factory {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final Provider sessionProvider;
    public final Provider screenModelProvider;
    public final Provider paymentProvider;
    public final Provider sessionStateProvider;

    /**
     * The parameter order here differs from OrderViewModelProvider: the screen model comes before
     * payment.
     */
    public SessionViewModelProvider(MetricFacadeProviderFactory metricFacadeFactory, Provider sessionProvider, Provider screenModelProvider, Provider paymentProvider, Provider sessionStateProvider) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionProvider = sessionProvider;
        this.screenModelProvider = screenModelProvider;
        this.paymentProvider = paymentProvider;
        this.sessionStateProvider = sessionStateProvider;
    }

    @Override
    public final Object get() {
        // Casts follow the SessionViewModel constructor order; a provider that yields a different
        // type fails here with ClassCastException.
        return new SessionViewModel(
                (MetricFacade) this.metricFacadeFactory.get(),
                (SessionMarker) this.sessionProvider.get(),
                (ScreenModel) this.screenModelProvider.get(),
                (PaymentMarker) this.paymentProvider.get(),
                (SessionStateHolder) this.sessionStateProvider.get()
        );
    }
}
