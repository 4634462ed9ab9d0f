/*
 * Collects the given flow into an ActivityEventEmitter for the activity, suspending until the flow
 * completes or the coroutine is cancelled.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.sdk.RedirectActivity

class CollectFlowBlock(val flow: Flow<*>, val activity: RedirectActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(ActivityEventEmitter(activity))
    }

}
