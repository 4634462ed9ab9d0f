package spay.payment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** What the payment screens share: the router and the logger's store. */
class CoreComponent {
    val router = RouterImpl()

    internal val loggerStore = LoggerStore()

    fun viewModelFactory(): ViewModelProvider.Factory = viewModelFactory {
        initializer { FraudDenyViewModel(router) }
        initializer { PayErrorViewModel(router) }
        initializer { LoggerViewModel(loggerStore) }
    }
}
