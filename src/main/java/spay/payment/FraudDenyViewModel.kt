package spay.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal data class FraudDenyState(val title: String, val message: String)

internal object Dismiss : BaseEvent()

internal object SubscribeToEvents : BaseEvent()

internal object UnsubscribeFromEvents : BaseEvent()

/** The fraud-deny screen: shows the loaded denial while subscribed to its events; dismissing leads to another payment method. */
internal class FraudDenyViewModel(private val router: RouterImpl) : ViewModel() {

    /** The denial that the fragment's loadState() loaded (title and message), null before one. */
    val sessionData = MutableStateFlow<FraudDenyState?>(null)

    private val _state = MutableStateFlow<FraudDenyState?>(null)
    val state: StateFlow<FraudDenyState?> = _state.asStateFlow()

    private var events: Job? = null

    fun apply(event: BaseEvent) {
        when (event) {
            SubscribeToEvents -> if (events == null) {
                events = viewModelScope.launch { sessionData.collect { _state.value = it } }
            }
            UnsubscribeFromEvents -> {
                events?.cancel()
                events = null
            }
            Dismiss -> router.navigate(PayOtherCommand)
        }
    }
}
