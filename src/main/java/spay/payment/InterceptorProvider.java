/*
 * Dagger factory that produces an OkHttp Interceptor from an injected HttpLogger and a
 * RequestTimer.
 */
package spay.payment;

import okhttp3.Interceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InterceptorProvider implements Factory {

    public final Provider loggerProvider;

    public InterceptorProvider(Provider loggerProvider, NetworkModule module) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // A new RequestTimer is created on every get(), so interceptors from separate calls share
        // no timer.
        return (Interceptor) Preconditions.checkNotNullFromProvides(InterceptorFactory.create((HttpLogger) this.loggerProvider.get(), Preconditions.checkNotNullFromProvides(new RequestTimer())));
    }
}
