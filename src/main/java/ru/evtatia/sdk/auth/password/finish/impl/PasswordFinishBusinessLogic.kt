/*
 * Reducer of the screen that signs in after a password change. Login switches to the Login state
 * and makes interactor.login the next input. Its result comes back either as LoginSuccess, which
 * keeps the state and emits Finish, or as LoginFailed, which returns to Content and emits
 * ShowFailure. The branch depends only on the action.
 */
package ru.evtatia.sdk.auth.password.finish.impl

import ru.evtatia.sdk.auth.password.finish.PasswordFinish
import ru.evtatia.sdk.march.Out

internal class PasswordFinishBusinessLogic(
    private val showEffect: suspend (PasswordFinish.Effect) -> Unit,
    private val source: suspend () -> PasswordFinish.Action,
    private val processId: String,
    private val interactor: PasswordFinishInteractor,
    private val analyticsLogger: PasswordFinishAnalyticsLogger?,
) : (PasswordFinish.State, PasswordFinish.Action) -> Out<PasswordFinish.State, PasswordFinish.Action> {
    override fun invoke(
        state: PasswordFinish.State,
        action: PasswordFinish.Action
    ): Out<PasswordFinish.State, PasswordFinish.Action> = when (action) {
        PasswordFinish.Action.Login -> Out(PasswordFinish.State.Login) {
            input { interactor.login(processId) }
        }
        is PasswordFinish.Action.LoginSuccess -> Out(state) {
            effect { showEffect(PasswordFinish.Effect.Finish(action.accessToken)) }
            input(source)
        }
        is PasswordFinish.Action.LoginFailed -> Out(PasswordFinish.State.Content) {
            effect { showEffect(PasswordFinish.Effect.ShowFailure(action.failure)) }
            input(source)
        }
        is PasswordFinish.Action.SendAnalyticsForScreen -> Out(state) {
            // With no logger, nothing is logged, but the next action is still read from source.
            effect { analyticsLogger?.onScreenShown(action.processType) }
            input(source)
        }
    }
}
