package spay.payment;

import y7.d;

/**
 * Supplies CheckoutViewModel instances built from eight dependency providers.
 */
public final class CheckoutViewModelProvider implements d {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final c8.a_2 sessionProvider;
    public final AppConfigProvider appConfigProvider;
    public final c8.a_2 paymentProvider;
    public final c8.a_2 screenModelProvider;
    public final c8.a_2 settingsProvider;
    public final c8.a_2 retryProvider;
    public final c8.a_2 sessionStateProvider;

    /**
     * Arguments are stored in the same order they are later passed to the CheckoutViewModel
     * constructor.
     */
    public CheckoutViewModelProvider(
            MetricFacadeProviderFactory metricFacadeFactory,
            c8.a_2 sessionProvider,
            AppConfigProvider appConfigProvider,
            c8.a_2 paymentProvider,
            c8.a_2 screenModelProvider,
            c8.a_2 settingsProvider,
            c8.a_2 retryProvider,
            c8.a_2 sessionStateProvider
    ) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionProvider = sessionProvider;
        this.appConfigProvider = appConfigProvider;
        this.paymentProvider = paymentProvider;
        this.screenModelProvider = screenModelProvider;
        this.settingsProvider = settingsProvider;
        this.retryProvider = retryProvider;
        this.sessionStateProvider = sessionStateProvider;
    }

    @Override
    public final Object get() {
        // Builds a new view model on each call, fetching every dependency at that moment. Each
        // cast fails at runtime if a provider yields another type.
        return new CheckoutViewModel(
                (MetricFacade) this.metricFacadeFactory.get(),
                (SessionMarker) this.sessionProvider.get(),
                (AppConfig) this.appConfigProvider.get(),
                (PaymentMarker) this.paymentProvider.get(),
                (ScreenModel) this.screenModelProvider.get(),
                (Settings) this.settingsProvider.get(),
                (Retry) this.retryProvider.get(),
                (SessionStateHolder) this.sessionStateProvider.get()
        );
    }
}
