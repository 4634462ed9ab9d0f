package spay.payment

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal data class FraudDenyState(val title: String, val message: String)

internal object Dismiss : BaseEvent()

internal object SubscribeToEvents : BaseEvent()

internal object UnsubscribeFromEvents : BaseEvent()

/** The fraud-deny screen: shows the loaded denial; dismissing leads to another payment method. */
internal class FraudDenyViewModel(private val router: RouterImpl) : ViewModel() {

    /** The denial that the fragment's loadState() loaded (title and message), null before one. */
    val sessionData = MutableStateFlow<FraudDenyState?>(null)

    val state: StateFlow<FraudDenyState?> = sessionData.asStateFlow()

    // The fragment sends SubscribeToEvents and UnsubscribeFromEvents as it starts and stops; it shows
    // the state only while started, so they have nothing to do here.
    fun apply(event: BaseEvent) {
        if (event == Dismiss) router.navigate(PayOtherCommand)
    }
}
