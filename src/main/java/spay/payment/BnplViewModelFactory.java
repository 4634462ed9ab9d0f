/*
 * Dagger factory that builds a new BnplViewModel on every get from six sources: MetricFacade,
 * SessionMarker, ScreenModel, PaymentMarker, SessionStateHolder and NetworkSession. The
 * constructor only stores the sources. Nothing is fetched until get, and each get call reads every
 * source again, so whether values are shared is up to the sources themselves.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BnplViewModelFactory implements Factory {
    /**
     * Despite its name, this source supplies the NetworkSession that becomes the view model's last
     * argument.
     */
    public final NetworkSessionProvider agreementLinksProvider;
    public final MetricFacadeFactory factory;
    public final Provider paymentMarkerProvider;
    public final Provider screenModelProvider;
    public final Provider sessionMarkerProvider;
    public final Provider sessionStateProvider;

    /**
     * Four providers share the type Provider, so a swapped argument still compiles and fails only at
     * a cast in get.
     */
    public BnplViewModelFactory(MetricFacadeFactory factory, Provider sessionMarkerProvider, Provider screenModelProvider, Provider paymentMarkerProvider, Provider sessionStateProvider, NetworkSessionProvider agreementLinksProvider) {
        this.factory = factory;
        this.sessionMarkerProvider = sessionMarkerProvider;
        this.screenModelProvider = screenModelProvider;
        this.paymentMarkerProvider = paymentMarkerProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.agreementLinksProvider = agreementLinksProvider;
    }

    @Override
    public final Object get() {
        // Sources are read in the constructor's parameter order, from the metrics factory through
        // to the network session.
        MetricFacade metricFacade = (MetricFacade) this.factory.get();
        SessionMarker sessionMarker = (SessionMarker) this.sessionMarkerProvider.get();
        ScreenModel screenModel = (ScreenModel) this.screenModelProvider.get();
        PaymentMarker paymentMarker = (PaymentMarker) this.paymentMarkerProvider.get();
        SessionStateHolder sessionStateHolder = (SessionStateHolder) this.sessionStateProvider.get();
        NetworkSession networkSession = (NetworkSession) this.agreementLinksProvider.get();
        // The view model gets the six values in the same order they were fetched, so they map one
        // to one.
        return new BnplViewModel(metricFacade, sessionMarker, screenModel, paymentMarker, sessionStateHolder, networkSession);
    }
}
