package spay.payment;

import y7.d;

/**
 * Supplies PaymentFlowService instances built from eight dependency providers.
 */
public final class PaymentFlowServiceProvider implements d {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final c8.a_2 sessionProvider;
    public final c8.a_2 paymentProvider;
    public final c8.a_2 screenModelProvider;
    public final c8.a_2 cacheProvider;
    public final BindingFactory bindingFactory;
    public final c8.a_2 cardsProvider;
    public final c8.a_2 retryProvider;

    public PaymentFlowServiceProvider(
            MetricFacadeProviderFactory metricFacadeFactory,
            c8.a_2 sessionProvider,
            c8.a_2 paymentProvider,
            c8.a_2 screenModelProvider,
            c8.a_2 cacheProvider,
            BindingFactory bindingFactory,
            c8.a_2 cardsProvider,
            c8.a_2 retryProvider
    ) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionProvider = sessionProvider;
        this.paymentProvider = paymentProvider;
        this.screenModelProvider = screenModelProvider;
        this.cacheProvider = cacheProvider;
        this.bindingFactory = bindingFactory;
        this.cardsProvider = cardsProvider;
        this.retryProvider = retryProvider;
    }

    @Override
    public final Object get() {
        // Builds a new service on each get. The argument order must match the PaymentFlowService
        // constructor, and each cast fails at runtime if a provider yields another type.
        return new PaymentFlowService(
                (MetricFacade) this.metricFacadeFactory.get(),
                (SessionMarker) this.sessionProvider.get(),
                (PaymentMarker) this.paymentProvider.get(),
                (ScreenModel) this.screenModelProvider.get(),
                (Cache) this.cacheProvider.get(),
                (Binding) this.bindingFactory.get(),
                (Cards) this.cardsProvider.get(),
                (Retry) this.retryProvider.get()
        );
    }
}
