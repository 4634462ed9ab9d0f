package spay.payment;

import y7.d;

public final class BnplViewModelFactory implements d {
    public final NetworkSessionProvider agreementLinksProvider;
    public final MetricFacadeFactory factory;
    public final c8.a_2 paymentMarkerProvider;
    public final c8.a_2 screenModelProvider;
    public final c8.a_2 sessionMarkerProvider;
    public final c8.a_2 sessionStateProvider;

    /**
     * Four providers share the type c8.a_2, so a swapped argument still compiles and fails only at
     * a cast in get.
     */
    public BnplViewModelFactory(MetricFacadeFactory factory, c8.a_2 sessionMarkerProvider, c8.a_2 screenModelProvider, c8.a_2 paymentMarkerProvider, c8.a_2 sessionStateProvider, NetworkSessionProvider agreementLinksProvider) {
        this.factory = factory;
        this.sessionMarkerProvider = sessionMarkerProvider;
        this.screenModelProvider = screenModelProvider;
        this.paymentMarkerProvider = paymentMarkerProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.agreementLinksProvider = agreementLinksProvider;
    }

    @Override // y7.d
    public final Object get() {
        // Every call resolves all six providers again, in this order, and builds a new
        // BnplViewModel.
        MetricFacade metricFacade = (MetricFacade) this.factory.get();
        SessionMarker sessionMarker = (SessionMarker) this.sessionMarkerProvider.get();
        ScreenModel screenModel = (ScreenModel) this.screenModelProvider.get();
        PaymentMarker paymentMarker = (PaymentMarker) this.paymentMarkerProvider.get();
        SessionStateHolder sessionStateHolder = (SessionStateHolder) this.sessionStateProvider.get();
        NetworkSession networkSession = (NetworkSession) this.agreementLinksProvider.get();
        return new BnplViewModel(metricFacade, sessionMarker, screenModel, paymentMarker, sessionStateHolder, networkSession);
    }
}
