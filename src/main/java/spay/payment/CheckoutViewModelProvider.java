/*
 * Dagger factory that builds a CheckoutViewModel from eight injected dependencies. Each get() call
 * asks every provider for a value, casts it to the constructor's parameter type and constructs a
 * new view model, so nothing is cached in this factory. The constructor only stores the providers
 * and does no other work.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckoutViewModelProvider implements Factory {

    /**
     * The metric facade and app config come from concrete factory types rather than plain
     * Provider, but their get() results are still cast, to MetricFacade and to AppConfig.
     */
    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final Provider sessionProvider;
    public final AppConfigProvider appConfigProvider;
    public final Provider paymentProvider;
    public final Provider screenModelProvider;
    public final Provider settingsProvider;
    public final Provider retryProvider;
    public final Provider sessionStateProvider;

    public CheckoutViewModelProvider(
            MetricFacadeProviderFactory metricFacadeFactory,
            Provider sessionProvider,
            AppConfigProvider appConfigProvider,
            Provider paymentProvider,
            Provider screenModelProvider,
            Provider settingsProvider,
            Provider retryProvider,
            Provider sessionStateProvider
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
        // Argument order must match the CheckoutViewModel constructor; a provider that yields a
        // different type fails here with ClassCastException.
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
