/*
 * A Dagger factory whose get resolves the context and ProbeMarker providers and returns a fresh
 * EmptyValueProvider, passed through Dagger's null check.
 */
package app.device;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger sağlayıcısı; ValueSupplier örneği üretir.
 */
@SuppressWarnings("rawtypes")
public final class ProviderFactory implements Factory {
    public final Provider contextProvider;
    public final Provider appIdProvider;

    public ProviderFactory(Provider contextProvider, Provider appIdProvider) {
        this.contextProvider = contextProvider;
        this.appIdProvider = appIdProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        ProbeMarker marker = (ProbeMarker) appIdProvider.get();
        // checkNotNull throws NullPointerException with this message when given null. A newly
        // constructed object never is null.
        return Preconditions.checkNotNull(
                new EmptyValueProvider(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
