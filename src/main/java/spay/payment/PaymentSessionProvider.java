/*
 * Dagger factory that assembles a new PaymentSessionInteractor from seven dependencies on every
 * get call. Two dependencies come from concrete factory types and five from javax.inject
 * providers. Each is fetched anew per call and cast to the type the interactor expects, so any
 * sharing or scoping is decided by those providers.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSessionProvider implements Factory {

    /**
     * A concrete factory rather than a Provider, but it is read the same way through get.
     */
    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final Provider sessionProvider;
    public final BalanceSourceFactory balanceProvider;
    public final Provider paymentProvider;
    public final Provider screenModelProvider;
    public final Provider sessionStateProvider;
    public final Provider routeProvider;

    public PaymentSessionProvider(MetricFacadeProviderFactory metricFacadeFactory, Provider sessionProvider, BalanceSourceFactory balanceProvider, Provider paymentProvider, Provider screenModelProvider, Provider sessionStateProvider, Provider routeProvider) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionProvider = sessionProvider;
        this.balanceProvider = balanceProvider;
        this.paymentProvider = paymentProvider;
        this.screenModelProvider = screenModelProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.routeProvider = routeProvider;
    }

    @Override
    public final Object get() {
        // Argument order must match the interactor constructor; a provider that yields the wrong
        // type fails here with ClassCastException when get runs.
        return new PaymentSessionInteractor(
                (MetricFacade) this.metricFacadeFactory.get(),
                (SessionMarker) this.sessionProvider.get(),
                (BalanceSource) this.balanceProvider.get(),
                (PaymentMarker) this.paymentProvider.get(),
                (ScreenModel) this.screenModelProvider.get(),
                (SessionStateHolder) this.sessionStateProvider.get(),
                (RouteSource) this.routeProvider.get()
        );
    }
}
