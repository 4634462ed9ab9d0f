/*
 * Collects the state flow for the screen each time the lifecycle reaches minState and stops when
 * it falls below, suspending until the lifecycle is destroyed.
 */
package spay.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

internal suspend fun RepeatOnLifecycleJob(
    lifecycleOwner: ScreenFragment,
    minState: Lifecycle.State,
    stateFlow: StateFlow<*>,
    screen: ScreenFragment,
) {
    lifecycleOwner.repeatOnLifecycle(minState) {
        CollectStateJob(stateFlow, screen)
    }
}
