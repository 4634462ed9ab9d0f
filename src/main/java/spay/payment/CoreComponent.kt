package spay.payment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow

/** What the payment screens share: the router, the logger's store and the fraud-deny events. */
class CoreComponent {
    val router = RouterImpl()

    internal val loggerStore = LoggerStore()

    /** The last fraud denial of the payment (title and message), which the fraud-deny screen shows. */
    internal val denyEvents = MutableStateFlow<FraudDenyState?>(null)

    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer { FraudDenyViewModel(router, denyEvents) }
        initializer { PayErrorViewModel(router) }
        initializer { LoggerViewModel(loggerStore) }
    }
}
