package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new SessionInfo from metrics, session state, session context,
 * settings, payment repository, screen model and config on every get call.
 */
public final class SessionProvider implements Factory<SessionInfo> {
    /**
     * The only concrete factory field; its untyped result is cast to MetricFacade in get, while
     * the other six fields are typed Providers.
     */
    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final Provider<SessionStateHolder> sessionStateHolder;
    public final Provider<SessionContext> sessionContext;
    /**
     * Settings is injected only here among the package's factories.
     */
    public final Provider<Settings> settings;
    public final Provider<PaymentRepository> paymentRepository;
    public final Provider<ScreenModel> screenModel;
    public final Provider<Config> config;

    public SessionProvider(MetricFacadeProviderFactory metricFacadeFactory, Provider<SessionStateHolder> sessionStateHolder, Provider<SessionContext> sessionContext, Provider<Settings> settings, Provider<PaymentRepository> paymentRepository, Provider<ScreenModel> screenModel, Provider<Config> config) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionStateHolder = sessionStateHolder;
        this.sessionContext = sessionContext;
        this.settings = settings;
        this.paymentRepository = paymentRepository;
        this.screenModel = screenModel;
        this.config = config;
    }

    @Override
    public SessionInfo get() {
        // Java evaluates the arguments left to right in SessionInfo's constructor order, so a
        // provider that throws stops the later ones, and a wrong metric facade type fails with
        // ClassCastException.
        return new SessionInfo(
                (MetricFacade) this.metricFacadeFactory.get(),
                this.sessionStateHolder.get(),
                this.sessionContext.get(),
                this.settings.get(),
                this.paymentRepository.get(),
                this.screenModel.get(),
                this.config.get()
        );
    }
}
