package spay.payment;

import y7.d;

public final class ScreenViewModelFactory implements d {
    public final MetricFacadeFactory factory;
    public final c8.a_2 paymentMarkerProvider;
    public final c8.a_2 screenModelProvider;
    public final c8.a_2 sessionMarkerProvider;

    /**
     * Three providers share the type c8.a_2, so a swapped argument still compiles and fails only
     * at a cast in get.
     */
    public ScreenViewModelFactory(MetricFacadeFactory factory, c8.a_2 sessionMarkerProvider, c8.a_2 screenModelProvider, c8.a_2 paymentMarkerProvider) {
        this.factory = factory;
        this.sessionMarkerProvider = sessionMarkerProvider;
        this.screenModelProvider = screenModelProvider;
        this.paymentMarkerProvider = paymentMarkerProvider;
    }

    @Override // y7.d
    public final Object get() {
        MetricFacade metricFacade = (MetricFacade) this.factory.get();
        SessionMarker sessionMarker = (SessionMarker) this.sessionMarkerProvider.get();
        ScreenModel screenModel = (ScreenModel) this.screenModelProvider.get();
        PaymentMarker paymentMarker = (PaymentMarker) this.paymentMarkerProvider.get();
        // ScreenViewModel takes the payment marker before the screen model, unlike the order in
        // which they are resolved above.
        return new ScreenViewModel(metricFacade, sessionMarker, paymentMarker, screenModel);
    }
}
