package spay.payment;

import y7.d;

public final class FraudMonReviewViewModelProvider implements d {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final c8.a_2 sessionProvider;
    public final AppConfigProvider appConfigProvider;
    public final c8.a_2 paymentProvider;
    public final c8.a_2 screenModelProvider;

    public FraudMonReviewViewModelProvider(
            MetricFacadeProviderFactory metricFacadeFactory,
            c8.a_2 sessionProvider,
            AppConfigProvider appConfigProvider,
            c8.a_2 paymentProvider,
            c8.a_2 screenProvider
    ) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionProvider = sessionProvider;
        this.appConfigProvider = appConfigProvider;
        this.paymentProvider = paymentProvider;
        this.screenModelProvider = screenProvider;
    }

    @Override
    public final Object get() {
        // Builds a new view model on every get, fetching each dependency from its provider at that
        // moment.
        return new FraudMonReviewViewModel(
                (MetricFacade) this.metricFacadeFactory.get(),
                (SessionMarker) this.sessionProvider.get(),
                (ClearSdkUtil) this.appConfigProvider.get(),
                (PaymentMarker) this.paymentProvider.get(),
                (ScreenModel) this.screenModelProvider.get()
        );
    }
}
