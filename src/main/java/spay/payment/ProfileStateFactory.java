/*
 * Dagger factory that builds a new ProfileState on every get call. It resolves eight stored
 * dependencies, creates a ProfileFormatter itself and passes all nine to the ProfileState
 * constructor. Three dependencies come through typed Providers, and five come from concrete
 * factory objects whose results are cast to the needed types. The formatter is not injected, so
 * each ProfileState gets its own.
 */
package spay.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileStateFactory implements Factory<ProfileState> {
    public final MetricFacadeProviderFactory metricFacadeFactory;
    public final Provider<SessionStateHolder> sessionStateHolder;
    public final Provider<SessionContext> sessionContext;
    public final Provider<ScreenModel> screenModel;
    /**
     * Repository, fiscal-data, token and contacts dependencies are concrete factories whose
     * untyped results are cast in get.
     */
    public final ProfileRepositoryFactory profileRepositoryFactory;
    public final FiscalDataFactory fiscalDataFactory;
    public final TokenRepositoryFactory tokenRepositoryFactory;
    public final ContactsRepositoryFactory contactsRepositoryFactory;

    /**
     * Stores the eight dependencies it keeps without calling any of them, so nothing is resolved
     * until get runs.
     */
    public ProfileStateFactory(MetricFacadeProviderFactory metricFacadeFactory, Provider<SessionStateHolder> sessionStateHolder, Provider<SessionContext> sessionContext, Provider<ScreenModel> screenModel, ProfileRepositoryFactory profileRepositoryFactory, FiscalDataFactory fiscalDataFactory, TokenRepositoryFactory tokenRepositoryFactory, ContactsRepositoryFactory contactsRepositoryFactory, ProfileModule profileModule) {
        this.metricFacadeFactory = metricFacadeFactory;
        this.sessionStateHolder = sessionStateHolder;
        this.sessionContext = sessionContext;
        this.screenModel = screenModel;
        this.profileRepositoryFactory = profileRepositoryFactory;
        this.fiscalDataFactory = fiscalDataFactory;
        this.tokenRepositoryFactory = tokenRepositoryFactory;
        this.contactsRepositoryFactory = contactsRepositoryFactory;
    }

    @Override
    public ProfileState get() {
        // Dependencies are resolved into locals in this fixed order before construction, so a
        // provider that throws stops every later one from being called.
        MetricFacade metricFacade = (MetricFacade) this.metricFacadeFactory.get();
        SessionStateHolder sessionStateHolder = this.sessionStateHolder.get();
        SessionContext sessionContext = this.sessionContext.get();
        ScreenModel screenModel = this.screenModel.get();
        // These casts throw ClassCastException if a factory returns a type other than the one
        // declared for its local.
        ProfileRepository profileRepository = (ProfileRepository) this.profileRepositoryFactory.get();
        FiscalData fiscalData = (FiscalData) this.fiscalDataFactory.get();
        TokenRepository tokenRepository = (TokenRepository) this.tokenRepositoryFactory.get();
        ContactsRepository contactsRepository = (ContactsRepository) this.contactsRepositoryFactory.get();
        // A new formatter is created on every call; checkNotNullFromProvides throws
        // NullPointerException on null, which a freshly constructed object never is.
        ProfileFormatter formatter = Preconditions.checkNotNullFromProvides(new ProfileFormatter());
        // The argument order must match the ProfileState constructor, with the formatter last.
        return new ProfileState(metricFacade, sessionStateHolder, sessionContext, screenModel, profileRepository, fiscalData, tokenRepository, contactsRepository, formatter);
    }
}
