package spay.payment;

import y7.d;

public final class SessionProviderFactory implements d {

    public final MetricFacadeProviderFactory sessionProvider;
    public final c8.a_2 userProvider;
    public final c8.a_2 keyProvider;
    public final c8.a_2 configProvider;

    public SessionProviderFactory(MetricFacadeProviderFactory scopeProviderFactory, c8.a_2 userProvider, c8.a_2 keyProvider, c8.a_2 configProvider) {
        this.sessionProvider = scopeProviderFactory;
        this.userProvider = userProvider;
        this.keyProvider = keyProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        return new SessionInteractor(
                (MetricFacade) this.sessionProvider.get(),
                (SessionMarker) this.userProvider.get(),
                (PaymentMarker) this.keyProvider.get(),
                (ScreenModel) this.configProvider.get()
        );
    }
}
