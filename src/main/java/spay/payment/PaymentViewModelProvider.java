/*
 * Dagger factory that creates a new PaymentViewModel on each get(), reading a metric facade,
 * session, payment and screen model from its providers at that call.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModelProvider implements Factory {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final Provider sessionProvider;
    public final Provider paymentProvider;
    public final Provider screenModelProvider;

    public PaymentViewModelProvider(MetricFacadeProviderFactory metricFacadeFactory, Provider sessionProvider, Provider paymentProvider, Provider screenModelProvider) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionProvider = sessionProvider;
        this.paymentProvider = paymentProvider;
        this.screenModelProvider = screenModelProvider;
    }

    @Override
    public final Object get() {
        // Values are cast to the constructor's parameter types in its order; a provider that
        // yields a different type fails here with ClassCastException.
        return new PaymentViewModel(
                (MetricFacade) this.metricFacadeFactory.get(),
                (SessionMarker) this.sessionProvider.get(),
                (PaymentMarker) this.paymentProvider.get(),
                (ScreenModel) this.screenModelProvider.get()
        );
    }
}
