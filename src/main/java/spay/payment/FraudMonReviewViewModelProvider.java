/*
 * Dagger factory that creates a new FraudMonReviewViewModel on every get(), taking one value from
 * each of its five providers at that moment.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FraudMonReviewViewModelProvider implements Factory {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final Provider sessionProvider;
    public final AppConfigProvider appConfigProvider;
    public final Provider paymentProvider;
    public final Provider screenModelProvider;

    public FraudMonReviewViewModelProvider(
            MetricFacadeProviderFactory metricFacadeFactory,
            Provider sessionProvider,
            AppConfigProvider appConfigProvider,
            Provider paymentProvider,
            Provider screenProvider
    ) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionProvider = sessionProvider;
        this.appConfigProvider = appConfigProvider;
        this.paymentProvider = paymentProvider;
        // The constructor's screenProvider argument is stored as screenModelProvider and supplies
        // the ScreenModel.
        this.screenModelProvider = screenProvider;
    }

    @Override
    public final Object get() {
        // The AppConfigProvider result is cast to ClearSdkUtil, so that provider must yield a
        // ClearSdkUtil or get() throws ClassCastException; the other casts follow the
        // constructor's parameter order.
        return new FraudMonReviewViewModel(
                (MetricFacade) this.metricFacadeFactory.get(),
                (SessionMarker) this.sessionProvider.get(),
                (ClearSdkUtil) this.appConfigProvider.get(),
                (PaymentMarker) this.paymentProvider.get(),
                (ScreenModel) this.screenModelProvider.get()
        );
    }
}
