/*
 * After a 300 ms delay, empties the view model's pending items by subtracting their own contents
 * from them.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun ClearPendingItemsJob(viewModel: ScreenViewModel, sink: CoroutineScope) {
    delay(300)

    val pendingItems = viewModel.pendingItems
    pendingItems.value = pendingItems.value - viewModel.pendingItems.value.toSet()
}
