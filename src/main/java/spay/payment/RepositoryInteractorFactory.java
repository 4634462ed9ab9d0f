package spay.payment;

import y7.d;

public final class RepositoryInteractorFactory implements d {
    public final SPayRepositoryFactory dependency;

    public RepositoryInteractorFactory(SPayRepositoryFactory dependency) {
        this.dependency = dependency;
    }

    @Override // y7.d
    public final Object get() {
        // Each call fetches the repository again and wraps it in a new interactor.
        return new RepositoryInteractor((SPayRepository) this.dependency.get());
    }
}
