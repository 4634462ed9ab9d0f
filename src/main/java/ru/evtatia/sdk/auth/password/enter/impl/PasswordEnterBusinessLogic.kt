/*
 * Reducer of the password entry screen: each call takes the current state and an action and
 * returns the next state plus the next input to await. Requests go through progress, which raises
 * isProgress and makes the interactor call the next input, so its result arrives as SignedIn,
 * RecoveryStarted, ProcessRestarted or Failed. Those results lower isProgress and either emit an
 * effect or keep a wrong-password error in state, and ProcessRestarted resets to a fresh Content.
 * Other branches read the next action from source.
 */
package ru.evtatia.sdk.auth.password.enter.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.Action
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.Effect
import ru.evtatia.sdk.auth.password.enter.PasswordEnter.State
import ru.evtatia.sdk.march.Out

internal class PasswordEnterBusinessLogic(
    private val showEffect: suspend (Effect) -> Unit,
    private val source: suspend () -> Action,
    private val processId: String,
    private val interactor: PasswordEnterInteractor,
    private val analyticsLogger: PasswordEnterAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {
    override fun invoke(state: State, action: Action): Out<State, Action> = when (state) {
        is State.Content -> handle(state, action)
    }

    private fun handle(state: State.Content, action: Action): Out<State, Action> = when (action) {
        is Action.PasswordChanged -> Out(state.copy(password = action.password, error = null)) { input(source) }
        is Action.CheckExpiration -> if (action.expireAt.isAfter(OffsetDateTime.now())) {
            // isAfter is strict, so an expireAt equal to the current time counts as expired and
            // shows the dialog.
            progress(state) { interactor.enterPassword(action.processId, action.password) }
        } else {
            effect(state, Effect.ShowExpireDialog)
        }
        // Recovery and restart use the factory's processId, whereas CheckExpiration carries its
        // own.
        Action.PasswordRecovery -> progress(state) { interactor.recoverPassword(processId) }
        Action.RestartProcess -> progress(state) { interactor.restart(processId) }
        is Action.SendAnalyticsForScreen -> Out(state) {
            effect { analyticsLogger?.onScreenShown(action.processType) }
            input(source)
        }
        is Action.SignedIn -> effect(state.copy(isProgress = false), Effect.Finish(action.accessToken))
        is Action.RecoveryStarted -> effect(state.copy(isProgress = false), Effect.ShowPasswordRecovery(action.process))
        is Action.ProcessRestarted -> effect(State.Content(), Effect.ShowRestartedProcess(action.process))
        is Action.Failed -> {
            val failure = action.failure
            // A failure that isn't a FeatureFailure gives null here and falls through to
            // ShowFailure.
            when ((failure as? FeatureFailure)?.error) {
                // a wrong password shows under the field with the attempts left
                is ErrorInvalidPassword, is ErrorInvalidPasswordOrAccount ->
                    Out(state.copy(isProgress = false, error = failure as FeatureFailure)) { input(source) }
                // Matched by equality rather than by type, unlike the two wrong-password errors.
                ErrorContactTechnicalSupport -> effect(state.copy(isProgress = false), Effect.SendEmail)
                else -> effect(state.copy(isProgress = false), Effect.ShowFailure(failure))
            }
        }
    }

    /**
     * Clearing error here hides the previous wrong-password message while the new request runs.
     */
    private fun progress(state: State.Content, call: suspend () -> Action) =
        Out<State, Action>(state.copy(isProgress = true, error = null)) { input(call) }

    private fun effect(state: State, effect: Effect) = Out<State, Action>(state) {
        effect { showEffect(effect) }
        input(source)
    }
}
