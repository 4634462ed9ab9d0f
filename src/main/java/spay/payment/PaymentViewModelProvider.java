package spay.payment;

import y7.d;

/**
 * Supplies PaymentViewModel instances built from four dependency providers.
 */
public final class PaymentViewModelProvider implements d {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final c8.a_2 sessionProvider;
    public final c8.a_2 paymentProvider;
    public final c8.a_2 screenModelProvider;

    public PaymentViewModelProvider(MetricFacadeProviderFactory metricFacadeFactory, c8.a_2 sessionProvider, c8.a_2 paymentProvider, c8.a_2 screenModelProvider) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionProvider = sessionProvider;
        this.paymentProvider = paymentProvider;
        this.screenModelProvider = screenModelProvider;
    }

    @Override
    public final Object get() {
        // Builds a new view model on each call. Each cast fails at runtime if a provider yields
        // another type.
        return new PaymentViewModel(
                (MetricFacade) this.metricFacadeFactory.get(),
                (SessionMarker) this.sessionProvider.get(),
                (PaymentMarker) this.paymentProvider.get(),
                (ScreenModel) this.screenModelProvider.get()
        );
    }
}
