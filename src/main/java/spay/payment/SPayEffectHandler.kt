/*
 * Runs each SPayEffect through HandleEffectBlock inside withContext, on the given context combined
 * with an extra element, suspending the caller until the block finishes.
 */
package spay.payment

import kotlinx.coroutines.withContext

internal class SPayEffectHandler(
    sPayRepository: SPayRepository,
    sPaySdkReducer: PaymentMarker
) : SuspendAction<SPayEffect>() {

    val repository = sPayRepository
    val sdkReducer = sPaySdkReducer

    override suspend fun execute(action: SPayEffect, ctx: jb.k0_2) {
        withContext(ctx + jb.w2_2.b(null, 1, null), HandleEffectBlock(this, action, ctx))
    }
}
