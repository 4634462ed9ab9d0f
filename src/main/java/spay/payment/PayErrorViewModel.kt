package spay.payment

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The pay / binding error screen's state: it holds nothing beyond the screen's arguments. */
object PayErrorState

/** The pay / binding error screen: its buttons navigate through [router]. */
class PayErrorViewModel(val router: RouterImpl) : ViewModel() {
    val uiState: StateFlow<PayErrorState> = MutableStateFlow(PayErrorState).asStateFlow()
}
