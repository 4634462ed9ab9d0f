/*
 * Dagger factory that builds a new BasicViewModel on every get call from a MetricFacade, a
 * SessionMarker and a PaymentMarker.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BasicViewModelFactory implements Factory {
    public final MetricFacadeFactory factory;
    public final Provider paymentMarkerProvider;
    public final Provider sessionMarkerProvider;

    /**
     * Parameter order here (session, payment, metrics) differs from the view model's order. Both
     * marker sources are plain Providers, so swapping them still compiles.
     */
    public BasicViewModelFactory(Provider sessionMarkerProvider, Provider paymentMarkerProvider, MetricFacadeFactory factory) {
        this.factory = factory;
        this.sessionMarkerProvider = sessionMarkerProvider;
        this.paymentMarkerProvider = paymentMarkerProvider;
    }

    @Override
    public final Object get() {
        // All three sources are read again on every call, and each cast throws if its source
        // yields another type.
        MetricFacade metricFacade = (MetricFacade) this.factory.get();
        SessionMarker sessionMarker = (SessionMarker) this.sessionMarkerProvider.get();
        PaymentMarker paymentMarker = (PaymentMarker) this.paymentMarkerProvider.get();
        return new BasicViewModel(metricFacade, sessionMarker, paymentMarker);
    }
}
