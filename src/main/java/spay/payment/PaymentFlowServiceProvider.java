/*
 * Dagger factory that builds a new PaymentFlowService from eight dependencies on every get(). Each
 * provider is queried only when get() runs, so the service receives whatever instances the
 * providers hand out at that moment. The metric facade and binding come from concrete factory
 * types; the rest come from plain Provider instances.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentFlowServiceProvider implements Factory {

    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final Provider sessionProvider;
    public final Provider paymentProvider;
    public final Provider screenModelProvider;
    public final Provider cacheProvider;
    /**
     * Its get() result is cast to Binding when the service is built.
     */
    public final BindingFactory bindingFactory;
    public final Provider cardsProvider;
    public final Provider retryProvider;

    public PaymentFlowServiceProvider(
            MetricFacadeProviderFactory metricFacadeFactory,
            Provider sessionProvider,
            Provider paymentProvider,
            Provider screenModelProvider,
            Provider cacheProvider,
            BindingFactory bindingFactory,
            Provider cardsProvider,
            Provider retryProvider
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
        // Argument order follows the PaymentFlowService constructor; a provider that yields a
        // different type throws ClassCastException here.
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
