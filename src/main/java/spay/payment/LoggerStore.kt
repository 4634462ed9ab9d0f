package spay.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The logger's state: its loading state, null when nothing loads. */
internal data class LoggerState(val loadingState: LoadingState?)

internal class LoggerStore {
    private val state = MutableStateFlow(LoggerState(null))
    val stateFlow: StateFlow<LoggerState> = state.asStateFlow()

    fun setState(newState: LoggerState) {
        state.value = newState
    }
}
