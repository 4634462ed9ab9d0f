/*
 * Dagger factory that builds a new PaymentScreen on every get call from twenty-nine injected
 * dependencies. The constructor only stores them, and nothing is resolved until get runs. Twelve
 * dependencies are typed javax Providers that need no cast; the other seventeen are concrete
 * factory objects whose untyped results are cast to the PaymentScreen parameter types. The same
 * SessionStateHolder, ScreenModel and SessionContext provider types also feed the package's other
 * factories, so any sharing of these objects depends on how those providers are bound.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentScreenFactory implements Factory<PaymentScreen> {
    /**
     * Fields declared as Provider<T> are read through their own generic type and need no cast in
     * get.
     */
    public final Provider<ScreenModel> screenModel;
    public final Provider<SessionStateHolder> sessionStateHolder;
    /**
     * This field and every other field with a concrete factory type return untyped values, so get
     * casts each one to its target type.
     */
    public final BnplRepositoryFactory bnplRepositoryFactory;
    public final BankTransferRepositoryFactory bankTransferRepositoryFactory;
    public final DeeplinkHandlerFactory deeplinkHandlerFactory;
    public final AuthRepositoryFactory authRepositoryFactory;
    public final FaqHandlerFactory faqHandlerFactory;
    public final MerchantDataFactory merchantDataFactory;
    public final PaymentPlanHandlerFactory paymentPlanHandlerFactory;
    public final MerchantInfoFactory merchantInfoFactory;
    /**
     * Payment repository, lookup handler, session context and operation come through plain
     * Providers, in the same form the other factories here use.
     */
    public final Provider<PaymentRepository> paymentRepository;
    public final Provider<LookupHandler> lookupHandler;
    public final Provider<SessionContext> sessionContext;
    public final CardsRepositoryFactory cardsRepositoryFactory;
    public final Provider<Operation> operation;
    public final ThemeRepositoryFactory themeRepositoryFactory;
    public final Provider<Config> config;
    public final KeyboardManagerFactory keyboardManagerFactory;
    /**
     * The metric facade comes from a MetricFacadeProviderFactory, the same type that
     * ProfileProvider, ProfileStateFactory, SessionProvider and ScreenViewModelFactory also use.
     */
    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final Provider<Clock> clock;
    public final Provider<AgreementLinks> agreementLinks;
    public final StorageRepositoryFactory storageRepositoryFactory;
    public final Provider<SdkConfigStore> sdkConfigStore;
    public final Provider<OperationRepository> operationRepository;
    public final PaymentInteractorFactory paymentInteractorFactory;
    public final TokenRepositoryFactory tokenRepositoryFactory;
    public final BonusRepositoryFactory bonusRepositoryFactory;
    public final Provider<ErrorReporter> errorReporter;
    public final ResourceStoreFactory resourceStoreFactory;

    /**
     * Stores the twenty-nine dependencies without calling any of them, so building the factory
     * does not touch the dependency graph.
     */
    public PaymentScreenFactory(Provider<ScreenModel> screenModel, Provider<SessionStateHolder> sessionStateHolder,
            BnplRepositoryFactory bnplRepositoryFactory, BankTransferRepositoryFactory bankTransferRepositoryFactory,
            DeeplinkHandlerFactory deeplinkHandlerFactory, AuthRepositoryFactory authRepositoryFactory,
            FaqHandlerFactory faqHandlerFactory, MerchantDataFactory merchantDataFactory,
            PaymentPlanHandlerFactory paymentPlanHandlerFactory, MerchantInfoFactory merchantInfoFactory,
            Provider<PaymentRepository> paymentRepository, Provider<LookupHandler> lookupHandler,
            Provider<SessionContext> sessionContext, CardsRepositoryFactory cardsRepositoryFactory,
            Provider<Operation> operation, ThemeRepositoryFactory themeRepositoryFactory, Provider<Config> config,
            KeyboardManagerFactory keyboardManagerFactory, MetricFacadeProviderFactory metricFacadeFactory,
            Provider<Clock> clock, Provider<AgreementLinks> agreementLinks,
            StorageRepositoryFactory storageRepositoryFactory, Provider<SdkConfigStore> sdkConfigStore,
            Provider<OperationRepository> operationRepository, PaymentInteractorFactory paymentInteractorFactory,
            TokenRepositoryFactory tokenRepositoryFactory, BonusRepositoryFactory bonusRepositoryFactory,
            Provider<ErrorReporter> errorReporter, ResourceStoreFactory resourceStoreFactory) {
        this.screenModel = screenModel;
        this.sessionStateHolder = sessionStateHolder;
        this.bnplRepositoryFactory = bnplRepositoryFactory;
        this.bankTransferRepositoryFactory = bankTransferRepositoryFactory;
        this.deeplinkHandlerFactory = deeplinkHandlerFactory;
        this.authRepositoryFactory = authRepositoryFactory;
        this.faqHandlerFactory = faqHandlerFactory;
        this.merchantDataFactory = merchantDataFactory;
        this.paymentPlanHandlerFactory = paymentPlanHandlerFactory;
        this.merchantInfoFactory = merchantInfoFactory;
        this.paymentRepository = paymentRepository;
        this.lookupHandler = lookupHandler;
        this.sessionContext = sessionContext;
        this.cardsRepositoryFactory = cardsRepositoryFactory;
        this.operation = operation;
        this.themeRepositoryFactory = themeRepositoryFactory;
        this.config = config;
        this.keyboardManagerFactory = keyboardManagerFactory;
        this.metricFacadeFactory = metricFacadeFactory;
        this.clock = clock;
        this.agreementLinks = agreementLinks;
        this.storageRepositoryFactory = storageRepositoryFactory;
        this.sdkConfigStore = sdkConfigStore;
        this.operationRepository = operationRepository;
        this.paymentInteractorFactory = paymentInteractorFactory;
        this.tokenRepositoryFactory = tokenRepositoryFactory;
        this.bonusRepositoryFactory = bonusRepositoryFactory;
        this.errorReporter = errorReporter;
        this.resourceStoreFactory = resourceStoreFactory;
    }

    /**
     * Every call constructs a separate PaymentScreen; whether its dependencies are shared with
     * earlier screens depends only on what each provider or factory returns.
     */
    @Override
    public PaymentScreen get() {
        // Arguments follow the PaymentScreen constructor order exactly and are evaluated left to
        // right, so a provider that throws stops the later ones from being called. A factory that
        // returns the wrong type fails here with ClassCastException. When a dependency is added or
        // moved, the field, the constructor parameter and this argument list must change together.
        return new PaymentScreen(
                this.screenModel.get(),
                this.sessionStateHolder.get(),
                (BnplRepository) this.bnplRepositoryFactory.get(),
                (BankTransferRepository) this.bankTransferRepositoryFactory.get(),
                (DeeplinkHandler) this.deeplinkHandlerFactory.get(),
                (AuthRepository) this.authRepositoryFactory.get(),
                (FaqHandler) this.faqHandlerFactory.get(),
                (MerchantData) this.merchantDataFactory.get(),
                (PaymentPlanHandler) this.paymentPlanHandlerFactory.get(),
                (MerchantInfo) this.merchantInfoFactory.get(),
                this.paymentRepository.get(),
                this.lookupHandler.get(),
                this.sessionContext.get(),
                (CardsRepository) this.cardsRepositoryFactory.get(),
                this.operation.get(),
                (ThemeRepository) this.themeRepositoryFactory.get(),
                this.config.get(),
                (KeyboardManager) this.keyboardManagerFactory.get(),
                (MetricFacade) this.metricFacadeFactory.get(),
                this.clock.get(),
                this.agreementLinks.get(),
                (StorageRepository) this.storageRepositoryFactory.get(),
                this.sdkConfigStore.get(),
                this.operationRepository.get(),
                (PaymentInteractor) this.paymentInteractorFactory.get(),
                (TokenRepository) this.tokenRepositoryFactory.get(),
                (BonusRepository) this.bonusRepositoryFactory.get(),
                this.errorReporter.get(),
                (ResourceStore) this.resourceStoreFactory.get()
        );
    }
}
