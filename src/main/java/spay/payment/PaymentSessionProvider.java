package spay.payment;

import y7.d;

public final class PaymentSessionProvider implements d {

    public final MetricFacadeProviderFactory sessionProvider;
    public final c8.a_2 userProvider;
    public final BalanceSourceFactory balanceProvider;
    public final c8.a_2 keyProvider;
    public final c8.a_2 configProvider;
    public final c8.a_2 cardsProvider;
    public final c8.a_2 routeProvider;

    public PaymentSessionProvider(MetricFacadeProviderFactory sessionProvider, c8.a_2 userProvider, BalanceSourceFactory balanceProvider, c8.a_2 keyProvider, c8.a_2 configProvider, c8.a_2 cardsProvider, c8.a_2 routeProvider) {
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.balanceProvider = balanceProvider;
        this.keyProvider = keyProvider;
        this.configProvider = configProvider;
        this.cardsProvider = cardsProvider;
        this.routeProvider = routeProvider;
    }

    @Override
    public final Object get() {
        return new PaymentSessionInteractor(
                (MetricFacade) this.sessionProvider.get(),
                (SessionMarker) this.userProvider.get(),
                (BalanceSource) this.balanceProvider.get(),
                (PaymentMarker) this.keyProvider.get(),
                (ScreenModel) this.configProvider.get(),
                (SessionStateHolder) this.cardsProvider.get(),
                (RouteSource) this.routeProvider.get()
        );
    }
}
