/*
 * Creates the password creation screen's RuntimeViewModel: it starts in an empty Content state,
 * and its reducer is a PasswordCreateBusinessLogic bound to this factory's process id, interactor
 * and optional analytics logger.
 */
package ru.evtatia.sdk.auth.password.create.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class PasswordCreateViewModelFactory(
    private val processId: String,
    private val interactor: PasswordCreateInteractor,
    private val analyticsLogger: PasswordCreateAnalyticsLogger?,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read; the same ViewModel is returned for any requested class, cast
     * unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>(FEATURE_NAME, {
            Out(PasswordCreate.State.Content()) { input { showState(state) } }
        }, {
            PasswordCreateBusinessLogic(showEffect, source, processId, interactor, analyticsLogger)
        }) as T

    companion object {
        private const val FEATURE_NAME = "PasswordCreate"
    }
}
