/*
 * Dagger factory that builds the HTTP client with HttpClientFactory_Factory.createHttpClient from
 * an injected Context and OkHttpClient.
 */
package spay.payment;

import android.content.Context;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HttpClientProvider implements Factory {

    public final Factory contextProvider;
    public final Provider clientProvider;

    public HttpClientProvider(Factory contextProvider, Provider clientProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public final Object get() {
        // Both inputs are fetched fresh on each call, and a null result makes
        // checkNotNullFromProvides throw NullPointerException.
        return (bz.c4_2) Preconditions.checkNotNullFromProvides(HttpClientFactory_Factory.createHttpClient((Context) this.contextProvider.get(), (OkHttpClient) this.clientProvider.get()));
    }
}
