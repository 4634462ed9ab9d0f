/*
 * Dagger factory that builds an AgreementLinksTitlesUseCase from the agreement links and the
 * session state holder.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkSessionProvider implements Factory<AgreementLinksTitlesUseCase> {
    public final Provider<AgreementLinks> linksRepository;
    public final Provider<SessionStateHolder> sessionStateHolder;

    public NetworkSessionProvider(Provider<AgreementLinks> linksRepository, Provider<SessionStateHolder> sessionStateHolder) {
        this.linksRepository = linksRepository;
        this.sessionStateHolder = sessionStateHolder;
    }

    @Override
    public AgreementLinksTitlesUseCase get() {
        // Both providers are queried on every get call, and every call returns a newly constructed
        // use case.
        return new AgreementLinksTitlesUseCase(
                this.linksRepository.get(),
                this.sessionStateHolder.get()
        );
    }
}
