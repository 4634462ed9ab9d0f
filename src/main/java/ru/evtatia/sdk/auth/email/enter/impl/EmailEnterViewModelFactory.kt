package ru.evtatia.sdk.auth.email.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.march.b_2
import ru.evtatia.sdk.march.c_2
import ru.evtatia.sdk.march.h

internal class EmailEnterViewModelFactory(
    private val interactor: BaseEmailEnterInteractor,
    private val analyticsLogger: EmailEnterAnalyticsLogger?,
) : ViewModelProvider.Factory {

    companion object {
        private const val FEATURE_EMAIL_ENTER = "EmailEnter"
    }

    /**
     * modelClass is never read, so the unchecked cast hands back this same view model whatever
     * class is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return b_2.c(
            FEATURE_EMAIL_ENTER,
            {
                // Each new view model starts from a default Content state.
                h.c.a(EmailEnter.State.Content()) {
                    // Passes the builder's current state to the runtime's first handler
                    c_2.d(this) { this@c.b()(c()) }
                }
            },
            {
                // analyticsLogger may be null and is passed on unchanged.
                EmailEnterBusinessLogic(
                    b(), a(), c(),
                    interactor,
                    analyticsLogger,
                )
            }
        ) as T
    }
}
