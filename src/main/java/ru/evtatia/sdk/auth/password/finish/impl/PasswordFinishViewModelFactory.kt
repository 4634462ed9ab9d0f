/*
 * Creates the RuntimeViewModel of the screen that signs in after a password change. It starts in
 * Content, not Login, so the body shows until a Login action arrives. The reducer is a
 * PasswordFinishBusinessLogic bound to this factory's process id, interactor and optional logger.
 */
package ru.evtatia.sdk.auth.password.finish.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class PasswordFinishViewModelFactory(
    private val processId: String,
    private val interactor: PasswordFinishInteractor,
    private val analyticsLogger: PasswordFinishAnalyticsLogger?
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read; the result is cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<PasswordFinish.State, PasswordFinish.Action, PasswordFinish.Effect>(FEATURE_NAME, {
            Out(PasswordFinish.State.Content) { input { showState(state) } }
        }, {
            PasswordFinishBusinessLogic(showEffect, source, processId, interactor, analyticsLogger)
        }) as T

    companion object {
        private const val FEATURE_NAME = "PasswordFinish"
    }
}
