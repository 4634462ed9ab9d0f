/*
 * Dagger factory that builds a new GetLinkedCardUseCase from metrics, session state, host entry,
 * session context and screen model on every get call.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileProvider implements Factory<GetLinkedCardUseCase> {
    /**
     * This field and hostEntryProvider are concrete factory types whose untyped results are cast
     * in get; the other three fields are typed Providers.
     */
    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final Provider<SessionStateHolder> sessionStateHolder;
    public final HostEntryProvider hostEntryProvider;
    public final Provider<SessionContext> sessionContext;
    public final Provider<ScreenModel> screenModel;

    public ProfileProvider(MetricFacadeProviderFactory metricFacadeFactory, Provider<SessionStateHolder> sessionStateHolder, HostEntryProvider hostEntryProvider, Provider<SessionContext> sessionContext, Provider<ScreenModel> screenModel) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionStateHolder = sessionStateHolder;
        this.hostEntryProvider = hostEntryProvider;
        this.sessionContext = sessionContext;
        this.screenModel = screenModel;
    }

    @Override
    public GetLinkedCardUseCase get() {
        // Java evaluates the arguments left to right, so the dependencies are fetched in this
        // order, and a wrong type from either factory fails here with ClassCastException.
        return new GetLinkedCardUseCase(
                (MetricFacade) this.metricFacadeFactory.get(),
                this.sessionStateHolder.get(),
                (HostEntry) this.hostEntryProvider.get(),
                this.sessionContext.get(),
                this.screenModel.get()
        );
    }
}
