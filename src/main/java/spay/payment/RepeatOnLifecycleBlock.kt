/*
 * Calls repeatOnLifecycle on the fragment, which starts collecting the flow into the binding each
 * time the lifecycle reaches the state and cancels it when the lifecycle falls below it.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class RepeatOnLifecycleBlock(val lifecycleOwner: FraudDenyFragment, val state: Lifecycle.State, val flow: Flow<*>, val collector: FraudDenyBinding) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(state, CollectFraudStateBlock(flow, collector))
    }

}
