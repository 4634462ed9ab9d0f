/*
 * Builds the view model for the confirmation help feature. Every request gets a RuntimeViewModel
 * that starts in the Content state and shows each state it receives as input. Its actions are
 * handled by ConfirmationHelpBusinessLogic, which is given showEffect and source.
 */
package ru.evtatia.sdk.auth.confirmationHelp.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class ConfirmationHelpViewModelFactory : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, so the same RuntimeViewModel is returned and cast to T for
     * every class requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return RuntimeViewModel<ConfirmationHelp.State, ConfirmationHelp.Action, ConfirmationHelp.Effect>(FEATURE_NAME, {
            Out(ConfirmationHelp.State.Content) {
                input {
                    showState(state)
                }
            }
        },
            {
                ConfirmationHelpBusinessLogic(
                    showEffect,
                    source,
                )
            }) as T
    }

    companion object {
        /**
         * Feature name passed as the first RuntimeViewModel argument.
         */
        private const val FEATURE_NAME = "ConfirmationHelp"
    }
}
