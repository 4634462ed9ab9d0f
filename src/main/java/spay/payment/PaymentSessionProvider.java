package spay.payment;

import y7.d;

public final class PaymentSessionProvider implements d {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final c8.a_2 sessionProvider;
    public final BalanceSourceFactory balanceProvider;
    public final c8.a_2 paymentProvider;
    public final c8.a_2 screenModelProvider;
    public final c8.a_2 sessionStateProvider;
    public final c8.a_2 routeProvider;

    public PaymentSessionProvider(MetricFacadeProviderFactory metricFacadeFactory, c8.a_2 sessionProvider, BalanceSourceFactory balanceProvider, c8.a_2 paymentProvider, c8.a_2 screenModelProvider, c8.a_2 sessionStateProvider, c8.a_2 routeProvider) {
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
