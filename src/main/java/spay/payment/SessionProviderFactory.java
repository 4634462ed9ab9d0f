/*
 * Dagger factory that builds a new SessionInteractor on each get call from a metric facade and
 * three provided dependencies. Each dependency is fetched anew and cast to the interactor's
 * parameter type.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionProviderFactory implements Factory {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final Provider sessionProvider;
    public final Provider paymentProvider;
    public final Provider screenModelProvider;

    public SessionProviderFactory(MetricFacadeProviderFactory metricFacadeFactory, Provider sessionProvider, Provider paymentProvider, Provider screenModelProvider) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionProvider = sessionProvider;
        this.paymentProvider = paymentProvider;
        this.screenModelProvider = screenModelProvider;
    }

    @Override
    public final Object get() {
        // The four arguments must stay in constructor order; a provider of the wrong type shows up
        // here as ClassCastException.
        return new SessionInteractor(
                (MetricFacade) this.metricFacadeFactory.get(),
                (SessionMarker) this.sessionProvider.get(),
                (PaymentMarker) this.paymentProvider.get(),
                (ScreenModel) this.screenModelProvider.get()
        );
    }
}
