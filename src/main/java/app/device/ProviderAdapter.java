package app.device;

import java.util.Map;

import app.di.MapProvider;

public final class ProviderAdapter implements y7.d {
    public final y7.g provider;

    public ProviderAdapter(final y7.g provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return (ProviderValue) y7.i.c(new ProviderValue((Map) ((MapProvider) this.provider).get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
