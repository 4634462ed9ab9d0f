package spay.payment;

import android.content.Context;

import okhttp3.OkHttpClient;

import y7.d;

public final class HttpClientProvider implements d {

    public final d contextProvider;
    public final c8.a_2 clientProvider;

    public HttpClientProvider(d contextProvider, c8.a_2 clientProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        // The Context and the OkHttpClient are fetched on each call and passed to
        // HttpClientFactory_Factory.createHttpClient.
        return (bz.c4_2) y7.i.f(HttpClientFactory_Factory.createHttpClient((Context) this.contextProvider.get(), (OkHttpClient) this.clientProvider.get()));
    }
}
