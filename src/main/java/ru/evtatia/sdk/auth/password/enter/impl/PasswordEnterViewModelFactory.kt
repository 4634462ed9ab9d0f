/*
 * Creates the password entry screen's RuntimeViewModel, starting in an empty Content state with a
 * PasswordEnterBusinessLogic reducer bound to this factory's process id, interactor and optional
 * analytics logger.
 */
package ru.evtatia.sdk.auth.password.enter.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class PasswordEnterViewModelFactory(
    private val processId: String,
    private val interactor: PasswordEnterInteractor,
    private val analyticsLogger: PasswordEnterAnalyticsLogger?,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read; the result is cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>(FEATURE_NAME, {
            // The first input is whatever showState returns for the initial state.
            Out(PasswordEnter.State.Content()) { input { showState(state) } }
        }, {
            PasswordEnterBusinessLogic(showEffect, source, processId, interactor, analyticsLogger)
        }) as T

    companion object {
        private const val FEATURE_NAME = "PasswordEnter"
    }
}
