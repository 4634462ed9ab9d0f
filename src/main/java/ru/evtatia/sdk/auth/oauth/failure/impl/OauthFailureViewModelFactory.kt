/*
 * Builds the OauthFailure view model for ViewModelProvider as a RuntimeViewModel. Its first lambda
 * yields an Out that starts in State.Content and shows the state on input. Its second lambda
 * builds OauthFailureBusinessLogic from showEffect and source.
 */
package ru.evtatia.sdk.auth.oauth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class OauthFailureViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val logic = RuntimeViewModel<OauthFailure.State, OauthFailure.Action, OauthFailure.Effect>(
            FEATURE_NAME,
            {
                Out(OauthFailure.State.Content) {
                    input { showState(state) }
                }
            },
            { OauthFailureBusinessLogic(showEffect, source) }
        )
        // The cast does not check modelClass, so any requested class gets this RuntimeViewModel.
        return logic as T
    }

    companion object {

        private const val FEATURE_NAME = "OauthFailure"
    }
}
