package spay.payment;

import okhttp3.Interceptor;

import y7.d;

public final class InterceptorProvider implements d {

    public final c8.a_2 loggerProvider;

    /**
     * The module argument is accepted but not kept.
     */
    public InterceptorProvider(c8.a_2 loggerProvider, NetworkModule module) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Each call creates a new RequestTimer and pairs it with the current logger.
        return (Interceptor) y7.i.f(InterceptorFactory.create((HttpLogger) this.loggerProvider.get(), (RequestTimer) y7.i.f(new RequestTimer())));
    }
}
