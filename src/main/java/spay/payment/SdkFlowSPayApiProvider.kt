/*
 * Dagger factory that creates the SdkFlowSPayApi Retrofit service from the Retrofit instance its
 * provider supplies, calling create again on every get().
 */
package spay.payment

import dagger.internal.Factory
import dagger.internal.Preconditions
import retrofit2.Retrofit

class SdkFlowSPayApiProvider(val retrofitProvider: RetrofitFactory) :
    Factory<SdkFlowSPayApi> {
    override fun get(): SdkFlowSPayApi {
        val retrofit = retrofitProvider.get() as Retrofit
        return Preconditions.checkNotNullFromProvides(retrofit.create(SdkFlowSPayApi::class.java))
    }
}
