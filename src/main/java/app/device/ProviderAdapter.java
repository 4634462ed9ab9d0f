/*
 * Factory that wraps the map from the given provider in a new ProviderValue on every get call; the
 * provider must be a MapProvider, or the cast fails.
 */
package app.device;

import java.util.Map;

import app.di.MapProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProviderAdapter implements Factory {
    public final Provider provider;

    public ProviderAdapter(final Provider provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return Preconditions.checkNotNull(new ProviderValue((Map) ((MapProvider) this.provider).get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
