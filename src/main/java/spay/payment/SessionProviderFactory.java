package spay.payment;

import y7.d;

public final class SessionProviderFactory implements d {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final c8.a_2 sessionProvider;
    public final c8.a_2 paymentProvider;
    public final c8.a_2 screenModelProvider;

    public SessionProviderFactory(MetricFacadeProviderFactory metricFacadeFactory, c8.a_2 sessionProvider, c8.a_2 paymentProvider, c8.a_2 screenModelProvider) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionProvider = sessionProvider;
        this.paymentProvider = paymentProvider;
        this.screenModelProvider = screenModelProvider;
    }

    @Override
    public final Object get() {
        return new SessionInteractor(
                (MetricFacade) this.metricFacadeFactory.get(),
                (SessionMarker) this.sessionProvider.get(),
                (PaymentMarker) this.paymentProvider.get(),
                (ScreenModel) this.screenModelProvider.get()
        );
    }
}
