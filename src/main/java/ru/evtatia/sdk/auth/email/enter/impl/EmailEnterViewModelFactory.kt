/*
 * Builds the email-entry screen's view model: create ignores the requested class and returns a
 * RuntimeViewModel over EmailEnter state, action and effect, cast to T. The runtime gets a feature
 * name, an initial output that starts from the Content state, and a lambda that wires the
 * interactor and analytics logger into EmailEnterBusinessLogic.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class EmailEnterViewModelFactory(
    private val interactor: BaseEmailEnterInteractor,
    private val analyticsLogger: EmailEnterAnalyticsLogger?,
) : ViewModelProvider.Factory {

    companion object {
        /**
         * Feature name passed to the runtime as its first argument.
         */
        private const val FEATURE_EMAIL_ENTER = "EmailEnter"
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RuntimeViewModel<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>(
            FEATURE_EMAIL_ENTER,
            {
                Out(EmailEnter.State.Content()) {
                    // Passes the builder's current state to the runtime's first handler
                    input { showState(state) }
                }
            },
            {
                // Gets showState, showEffect and source from the runtime's lambda receiver,
                // alongside this factory's dependencies.
                EmailEnterBusinessLogic(
                    showState, showEffect, source,
                    interactor,
                    analyticsLogger,
                )
            }
        ) as T
    }
}
