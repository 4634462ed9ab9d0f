/*
 * Dagger factory that builds a new FullEmissionViewModel from seventeen injected dependencies on
 * every get call. Seven are typed Providers and ten are concrete factory objects whose untyped
 * results are cast in get. One of those factories is this package's MerchantProvider, so each view
 * model receives an AuthData assembled just for that call.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenViewModelFactory implements Factory<FullEmissionViewModel> {

    /**
     * Typed Providers are read through their generic type and need no cast.
     */
    public final Provider<ScreenModel> screenModel;
    public final Provider<SessionStateHolder> sessionStateHolder;
    public final Provider<SessionContext> sessionContext;
    /**
     * This field and the other concrete factory fields return untyped values, which get casts to
     * the view model's parameter types.
     */
    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final HostEntryProvider hostEntryProvider;
    public final Provider<Operation> operation;
    /**
     * Each get call here goes through MerchantProvider.get, which constructs a new AuthData, so
     * two view models built by this factory never share an AuthData object.
     */
    public final MerchantProvider merchantProvider;
    public final SessionMarkerFactory sessionMarkerFactory;
    public final ServiceInfoFactory serviceInfoFactory;
    public final FiscalDataFactory fiscalDataFactory;
    public final KeyboardManagerFactory keyboardManagerFactory;
    public final ResourceStoreFactory resourceStoreFactory;
    public final MerchantDataFactory merchantDataFactory;
    public final Provider<PaymentRepository> paymentRepository;
    public final Provider<SdkConfigStore> sdkConfigStore;
    public final Provider<Config> config;
    public final OptionsFactory optionsFactory;

    /**
     * Only stores the seventeen dependencies; none is called until get runs.
     */
    public ScreenViewModelFactory(Provider<ScreenModel> screenModel, Provider<SessionStateHolder> sessionStateHolder, Provider<SessionContext> sessionContext, MetricFacadeProviderFactory metricFacadeFactory, HostEntryProvider hostEntryProvider, Provider<Operation> operation, MerchantProvider merchantProvider, SessionMarkerFactory sessionMarkerFactory, ServiceInfoFactory serviceInfoFactory, FiscalDataFactory fiscalDataFactory, KeyboardManagerFactory keyboardManagerFactory, ResourceStoreFactory resourceStoreFactory, MerchantDataFactory merchantDataFactory,
            Provider<PaymentRepository> paymentRepository, Provider<SdkConfigStore> sdkConfigStore, Provider<Config> config, OptionsFactory optionsFactory) {
        this.screenModel = screenModel;
        this.sessionStateHolder = sessionStateHolder;
        this.sessionContext = sessionContext;
        this.metricFacadeFactory = metricFacadeFactory;
        this.hostEntryProvider = hostEntryProvider;
        this.operation = operation;
        this.merchantProvider = merchantProvider;
        this.sessionMarkerFactory = sessionMarkerFactory;
        this.serviceInfoFactory = serviceInfoFactory;
        this.fiscalDataFactory = fiscalDataFactory;
        this.keyboardManagerFactory = keyboardManagerFactory;
        this.resourceStoreFactory = resourceStoreFactory;
        this.merchantDataFactory = merchantDataFactory;
        this.paymentRepository = paymentRepository;
        this.sdkConfigStore = sdkConfigStore;
        this.config = config;
        this.optionsFactory = optionsFactory;
    }

    /**
     * Every call constructs a separate view model; any sharing of its dependencies depends on the
     * bindings behind each provider.
     */
    @Override
    public FullEmissionViewModel get() {
        // Arguments follow the FullEmissionViewModel constructor order and are evaluated left to
        // right, so a provider that throws stops the later ones, and a factory of the wrong type
        // fails with ClassCastException.
        return new FullEmissionViewModel(
                this.screenModel.get(),
                this.sessionStateHolder.get(),
                this.sessionContext.get(),
                (MetricFacade) this.metricFacadeFactory.get(),
                (HostEntry) this.hostEntryProvider.get(),
                this.operation.get(),
                (AuthData) this.merchantProvider.get(),
                (SessionMarker) this.sessionMarkerFactory.get(),
                (ServiceInfo) this.serviceInfoFactory.get(),
                (FiscalData) this.fiscalDataFactory.get(),
                (KeyboardManager) this.keyboardManagerFactory.get(),
                (ResourceStore) this.resourceStoreFactory.get(),
                (MerchantData) this.merchantDataFactory.get(),
                this.paymentRepository.get(),
                this.sdkConfigStore.get(),
                this.config.get(),
                (Options) this.optionsFactory.get()
        );
    }
}
