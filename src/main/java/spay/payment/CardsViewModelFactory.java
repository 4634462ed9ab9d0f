/*
 * Dagger factory that builds a new CardsViewModel on each get from six sources: MetricFacade,
 * SessionMarker, CardSource, PaymentMarker, ScreenModel and ScreenHandler. Two sources are typed
 * factories and four are plain Providers. None is read before get, and every get call reads all
 * six again.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Four providers share the type Provider, so a swapped constructor argument still compiles and fails
 * only at a cast in get.
 */
public final class CardsViewModelFactory implements Factory {
    /**
     * This is the concrete CardSourceFactory type, yet its result is still cast to CardSource.
     */
    public final CardSourceFactory cardProvider;
    public final MetricFacadeFactory factory;
    /**
     * Supplies the ScreenHandler, which is the last view model argument.
     */
    public final Provider handlerProvider;
    public final Provider paymentMarkerProvider;
    public final Provider screenModelProvider;
    public final Provider sessionMarkerProvider;

    public CardsViewModelFactory(MetricFacadeFactory factory, Provider sessionMarkerProvider, CardSourceFactory cardProvider, Provider paymentMarkerProvider, Provider screenModelProvider, Provider handlerProvider) {
        this.factory = factory;
        this.sessionMarkerProvider = sessionMarkerProvider;
        this.cardProvider = cardProvider;
        this.paymentMarkerProvider = paymentMarkerProvider;
        this.screenModelProvider = screenModelProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        // Values are read in constructor parameter order and handed to the view model in that same
        // order.
        MetricFacade metricFacade = (MetricFacade) this.factory.get();
        SessionMarker sessionMarker = (SessionMarker) this.sessionMarkerProvider.get();
        CardSource cardSource = (CardSource) this.cardProvider.get();
        PaymentMarker paymentMarker = (PaymentMarker) this.paymentMarkerProvider.get();
        ScreenModel screenModel = (ScreenModel) this.screenModelProvider.get();
        ScreenHandler screenHandler = (ScreenHandler) this.handlerProvider.get();
        return new CardsViewModel(metricFacade, sessionMarker, cardSource, paymentMarker, screenModel, screenHandler);
    }
}
