package spay.payment;

import y7.d;

public final class FraudMonReviewViewModelProvider implements d {

    public final MetricFacadeProviderFactory paymentScreenModelProvider;
    public final c8.a_2 cpiProvider;
    public final AppConfigProvider clickstreamConfigProvider;
    public final c8.a_2 cardsProvider;
    public final c8.a_2 screenModelProvider;

    /**
     * Arguments are stored by position: sessionProvider goes to cpiProvider, paymentProvider to
     * cardsProvider, and screenProvider to screenModelProvider.
     */
    public FraudMonReviewViewModelProvider(
            MetricFacadeProviderFactory metricFacadeFactory,
            c8.a_2 sessionProvider,
            AppConfigProvider appConfigProvider,
            c8.a_2 paymentProvider,
            c8.a_2 screenProvider
    ) {
        this.paymentScreenModelProvider = metricFacadeFactory;
        this.cpiProvider = sessionProvider;
        this.clickstreamConfigProvider = appConfigProvider;
        this.cardsProvider = paymentProvider;
        this.screenModelProvider = screenProvider;
    }

    @Override
    public final Object get() {
        // Builds a new view model on every get, fetching each dependency from its provider at that
        // moment.
        return new FraudMonReviewViewModel(
                (MetricFacade) this.paymentScreenModelProvider.get(),
                (SessionMarker) this.cpiProvider.get(),
                (ClearSdkUtil) this.clickstreamConfigProvider.get(),
                (PaymentMarker) this.cardsProvider.get(),
                (ScreenModel) this.screenModelProvider.get()
        );
    }
}
