package spay.payment;

import javax.inject.Provider;

public final class ConfigProvider implements Provider<Config> {
    public final SdkComponent component;

    public ConfigProvider(SdkComponent component) {
        this.component = component;
    }

    /**
     * Delegates to the component's config provider on every call.
     */
    @Override
    public Config get() {
        return (Config) y7.i.e((Config) this.component.configProvider.get());
    }
}
