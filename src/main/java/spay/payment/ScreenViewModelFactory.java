/*
 * Dagger factory that builds a new ScreenViewModel on each get from a MetricFacade, a
 * SessionMarker, a ScreenModel and a PaymentMarker. The constructor only stores the four sources,
 * and every get call reads all of them again.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenViewModelFactory implements Factory {
    public final MetricFacadeFactory factory;
    public final Provider paymentMarkerProvider;
    public final Provider screenModelProvider;
    public final Provider sessionMarkerProvider;

    /**
     * Three providers share the type Provider, so a swapped argument still compiles and fails only
     * at a cast in get.
     */
    public ScreenViewModelFactory(MetricFacadeFactory factory, Provider sessionMarkerProvider, Provider screenModelProvider, Provider paymentMarkerProvider) {
        this.factory = factory;
        this.sessionMarkerProvider = sessionMarkerProvider;
        this.screenModelProvider = screenModelProvider;
        this.paymentMarkerProvider = paymentMarkerProvider;
    }

    @Override
    public final Object get() {
        // Reads follow constructor order: metrics, session marker, screen model, then payment
        // marker.
        MetricFacade metricFacade = (MetricFacade) this.factory.get();
        SessionMarker sessionMarker = (SessionMarker) this.sessionMarkerProvider.get();
        ScreenModel screenModel = (ScreenModel) this.screenModelProvider.get();
        PaymentMarker paymentMarker = (PaymentMarker) this.paymentMarkerProvider.get();
        // Argument order differs from the fetch order: paymentMarker goes third and screenModel
        // fourth, following the view model's constructor rather than this factory's.
        return new ScreenViewModel(metricFacade, sessionMarker, paymentMarker, screenModel);
    }
}
