/*
 * Dagger factory that builds a new AuthData from seven dependencies on every get call. Five
 * dependencies arrive as javax Providers, and two arrive as concrete factory objects whose untyped
 * results are cast to the types AuthData expects.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantProvider implements Factory<AuthData> {
    /**
     * This field and cartDataFactory are concrete factory types, not Providers, so their results
     * need the casts in get.
     */
    public final SdkContextProvider sdkContextProvider;
    public final Provider<SessionContext> sessionContext;
    public final Provider<SessionStateHolder> sessionStateHolder;
    public final CartDataFactory cartDataFactory;
    public final Provider<PaymentRepository> paymentRepository;
    public final Provider<Logger> logger;
    public final Provider<ScreenModel> screenModel;

    public MerchantProvider(SdkContextProvider sdkContextProvider, Provider<SessionContext> sessionContext, Provider<SessionStateHolder> sessionStateHolder, CartDataFactory cartDataFactory, Provider<PaymentRepository> paymentRepository, Provider<Logger> logger, Provider<ScreenModel> screenModel) {
        this.sdkContextProvider = sdkContextProvider;
        this.sessionContext = sessionContext;
        this.sessionStateHolder = sessionStateHolder;
        this.cartDataFactory = cartDataFactory;
        this.paymentRepository = paymentRepository;
        this.logger = logger;
        this.screenModel = screenModel;
    }

    @Override
    public AuthData get() {
        // Java evaluates the arguments left to right, so the dependencies are fetched in this
        // order and a failure stops later ones. A wrong runtime type from sdkContextProvider or
        // cartDataFactory shows up here as ClassCastException. Any sharing of instances between
        // calls depends only on the supplied providers.
        return new AuthData(
                (SdkContext) this.sdkContextProvider.get(),
                this.sessionContext.get(),
                this.sessionStateHolder.get(),
                (CartData) this.cartDataFactory.get(),
                this.paymentRepository.get(),
                this.logger.get(),
                this.screenModel.get()
        );
    }
}
