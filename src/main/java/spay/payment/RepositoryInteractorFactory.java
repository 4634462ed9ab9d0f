/*
 * Dagger factory that returns a new RepositoryInteractor on each get, built around the
 * SPayRepository taken from its dependency at that moment.
 */
package spay.payment;

import dagger.internal.Factory;

public final class RepositoryInteractorFactory implements Factory {
    public final SPayRepositoryFactory dependency;

    public RepositoryInteractorFactory(SPayRepositoryFactory dependency) {
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        return new RepositoryInteractor((SPayRepository) this.dependency.get());
    }
}
