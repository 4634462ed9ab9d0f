package spay.payment

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.StateFlow

/** The logger screen: the log's state, held in [store]. */
class LoggerViewModel internal constructor(internal val store: LoggerStore) : ViewModel() {
    internal val logFlow: StateFlow<LoggerState> = store.stateFlow
}
