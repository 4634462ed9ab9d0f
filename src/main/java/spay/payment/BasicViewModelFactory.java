package spay.payment;

import y7.d;

public final class BasicViewModelFactory implements d {
    public final MetricFacadeFactory factory;
    public final c8.a_2 paymentMarkerProvider;
    public final c8.a_2 sessionMarkerProvider;

    /**
     * The constructor order differs from BasicViewModel's; get passes the metric facade, then the
     * session marker, then the payment marker.
     */
    public BasicViewModelFactory(c8.a_2 sessionMarkerProvider, c8.a_2 paymentMarkerProvider, MetricFacadeFactory factory) {
        this.factory = factory;
        this.sessionMarkerProvider = sessionMarkerProvider;
        this.paymentMarkerProvider = paymentMarkerProvider;
    }

    @Override // y7.d
    public final Object get() {
        MetricFacade metricFacade = (MetricFacade) this.factory.get();
        SessionMarker sessionMarker = (SessionMarker) this.sessionMarkerProvider.get();
        PaymentMarker paymentMarker = (PaymentMarker) this.paymentMarkerProvider.get();
        return new BasicViewModel(metricFacade, sessionMarker, paymentMarker);
    }
}
