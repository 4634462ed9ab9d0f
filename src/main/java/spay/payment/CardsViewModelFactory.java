package spay.payment;

import y7.d;

/**
 * Four providers share the type c8.a_2, so a swapped constructor argument still compiles and fails
 * only at a cast in get.
 */
public final class CardsViewModelFactory implements d {
    public final CardSourceFactory cardProvider;
    public final MetricFacadeFactory factory;
    public final c8.a_2 handlerProvider;
    public final c8.a_2 paymentMarkerProvider;
    public final c8.a_2 screenModelProvider;
    public final c8.a_2 sessionMarkerProvider;

    public CardsViewModelFactory(MetricFacadeFactory factory, c8.a_2 sessionMarkerProvider, CardSourceFactory cardProvider, c8.a_2 paymentMarkerProvider, c8.a_2 screenModelProvider, c8.a_2 handlerProvider) {
        this.factory = factory;
        this.sessionMarkerProvider = sessionMarkerProvider;
        this.cardProvider = cardProvider;
        this.paymentMarkerProvider = paymentMarkerProvider;
        this.screenModelProvider = screenModelProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override // y7.d
    public final Object get() {
        // Every call resolves all six providers again, in this order, and builds a new
        // CardsViewModel.
        MetricFacade metricFacade = (MetricFacade) this.factory.get();
        SessionMarker sessionMarker = (SessionMarker) this.sessionMarkerProvider.get();
        CardSource cardSource = (CardSource) this.cardProvider.get();
        PaymentMarker paymentMarker = (PaymentMarker) this.paymentMarkerProvider.get();
        ScreenModel screenModel = (ScreenModel) this.screenModelProvider.get();
        ScreenHandler screenHandler = (ScreenHandler) this.handlerProvider.get();
        return new CardsViewModel(metricFacade, sessionMarker, cardSource, paymentMarker, screenModel, screenHandler);
    }
}
