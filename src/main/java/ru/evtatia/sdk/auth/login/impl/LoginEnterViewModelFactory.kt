/*
 * Builds the login entry screen's runtime view model around the reducer.
 */
package ru.evtatia.sdk.auth.login.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class LoginEnterViewModelFactory(
    private val processId: String,
    private val interactor: LoginEnterInteractor,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>(FEATURE_NAME, {
            // Starts with an empty login and no progress. The first action is whatever showState
            // returns for that state.
            Out(LoginEnter.State.Content()) { input { showState(state) } }
        }, {
            // processId is fixed here, and the reducer uses it when it restarts the process.
            LoginEnterBusinessLogic(showEffect, source, processId, interactor)
        }) as T

    companion object {
        private const val FEATURE_NAME = "LoginEnter"
    }
}
