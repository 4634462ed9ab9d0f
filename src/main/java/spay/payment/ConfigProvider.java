/*
 * Exposes the component's configuration provider as a Provider<Config> and fails fast when it
 * yields null.
 */
package spay.payment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigProvider implements Provider<Config> {
    public final SdkComponent component;

    public ConfigProvider(SdkComponent component) {
        this.component = component;
    }

    @Override
    public Config get() {
        // checkNotNullFromComponent throws NullPointerException if the component's provider
        // returns null.
        return Preconditions.checkNotNullFromComponent((Config) this.component.configProvider.get());
    }
}
