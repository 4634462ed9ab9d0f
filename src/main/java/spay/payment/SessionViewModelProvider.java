package spay.payment;

import y7.d;

/**
 * Supplies SessionViewModel instances built from five dependency providers.
 */
public final class SessionViewModelProvider implements d {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final c8.a_2 sessionProvider;
    public final c8.a_2 screenModelProvider;
    public final c8.a_2 paymentProvider;
    public final c8.a_2 sessionStateProvider;

    public SessionViewModelProvider(MetricFacadeProviderFactory metricFacadeFactory, c8.a_2 sessionProvider, c8.a_2 screenModelProvider, c8.a_2 paymentProvider, c8.a_2 sessionStateProvider) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionProvider = sessionProvider;
        this.screenModelProvider = screenModelProvider;
        this.paymentProvider = paymentProvider;
        this.sessionStateProvider = sessionStateProvider;
    }

    @Override
    public final Object get() {
        // Builds a new view model on each call, fetching every dependency at that moment. Each
        // cast fails if a provider yields another type.
        return new SessionViewModel(
                (MetricFacade) this.metricFacadeFactory.get(),
                (SessionMarker) this.sessionProvider.get(),
                (ScreenModel) this.screenModelProvider.get(),
                (PaymentMarker) this.paymentProvider.get(),
                (SessionStateHolder) this.sessionStateProvider.get()
        );
    }
}
