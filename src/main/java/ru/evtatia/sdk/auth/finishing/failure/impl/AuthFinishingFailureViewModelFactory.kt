/*
 * Creates the view model for the authentication-failure screen, whatever class is asked for, as a
 * RuntimeViewModel named by a fixed feature key. It receives two lambdas: one builds the starting
 * Out, and one builds AuthFinishingFailureBusinessLogic from the showEffect and source in the
 * lambda's scope.
 */
package ru.evtatia.sdk.auth.finishing.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class AuthFinishingFailureViewModelFactory(
    private val showSupportButton: Boolean
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so a request for any other ViewModel class still gets this
     * RuntimeViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RuntimeViewModel(
            FEATURE_AUTH_FINISH_FAILURE,
            {
                // The starting state carries showSupportButton from the constructor.
                Out(AuthFinishingFailure.State.Content(showSupportButton)) {
                    // Initial source: hand the current state to the dependencies' handler
                    input {
                        showState(state)
                    }
                }
            },
            {
                AuthFinishingFailureBusinessLogic(
                    showEffect = showEffect,
                    source = source,
                )
            }
        ) as T
    }

    companion object {
        /**
         * This is passed as the first argument of RuntimeViewModel.
         */
        private const val FEATURE_AUTH_FINISH_FAILURE = "AuthFinishingFailure"
    }
}
