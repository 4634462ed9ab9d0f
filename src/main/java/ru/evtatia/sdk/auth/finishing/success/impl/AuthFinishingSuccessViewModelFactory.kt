/*
 * Builds the runtime view model of the finishing screen from a first step and the reducer.
 */
package ru.evtatia.sdk.auth.finishing.success.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

/** Shows progress until the controller sends the first load. */
internal class AuthFinishingSuccessViewModelFactory(
    private val interactor: AuthFinishingSuccessInteractor,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<AuthFinishingSuccess.State, AuthFinishingSuccess.Action, AuthFinishingSuccess.Effect>(FEATURE_NAME, {
            // Starts in Progress. The first action is whatever showState returns for that state,
            // so nothing loads until the screen sends an action.
            Out(AuthFinishingSuccess.State.Progress) { input { showState(state) } }
        }, {
            AuthFinishingSuccessBusinessLogic(showEffect, source, interactor)
        }) as T

    companion object {
        private const val FEATURE_NAME = "AuthFinishingSuccess"
    }
}
