/*
 * Builds the runtime view model of the e-mail code screen, starting with an empty Content and
 * handing the reducer the runtime's showEffect and source along with the interactor and the
 * logger.
 */
package ru.evtatia.sdk.auth.email.confirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class EmailConfirmViewModelFactory(
    private val interactor: EmailConfirmInteractor,
    private val analyticsLogger: EmailConfirmAnalyticsLogger?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>(FEATURE_NAME, {
            // Content() starts with an empty code, confirm disabled and the offers box checked.
            Out(EmailConfirm.State.Content()) { input { showState(state) } }
        }, {
            EmailConfirmBusinessLogic(showEffect, source, interactor, analyticsLogger)
        }) as T

    companion object {
        private const val FEATURE_NAME = "EmailConfirm"
    }
}
