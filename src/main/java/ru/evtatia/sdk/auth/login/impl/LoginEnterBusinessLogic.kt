/*
 * Reducer of the login entry screen. It keeps the typed login and a progress flag, sends the login
 * or restarts the process through the interactor, and turns each result into an effect.
 */
package ru.evtatia.sdk.auth.login.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.login.LoginEnter.Action
import ru.evtatia.sdk.auth.login.LoginEnter.Effect
import ru.evtatia.sdk.auth.login.LoginEnter.State
import ru.evtatia.sdk.march.Out

internal class LoginEnterBusinessLogic(
    private val showEffect: suspend (Effect) -> Unit,
    private val source: suspend () -> Action,
    private val processId: String,
    private val interactor: LoginEnterInteractor,
) : (State, Action) -> Out<State, Action> {
    /**
     * Content is the only state, so every action goes to handle.
     */
    override fun invoke(state: State, action: Action): Out<State, Action> = when (state) {
        is State.Content -> handle(state, action)
    }

    private fun handle(state: State.Content, action: Action): Out<State, Action> = when (action) {
        is Action.LoginChanged -> Out(state.copy(login = action.login)) { input(source) }
        is Action.CheckExpiration -> if (action.expireAt.isAfter(OffsetDateTime.now())) {
            // The login sent comes from the state, not the action. A process that expires exactly
            // now counts as expired, because isAfter needs a strictly later time.
            Out(state.copy(isProgress = true)) { input { interactor.enterLogin(action.processId, state.login) } }
        } else {
            effect(state, Effect.ShowExpireDialog)
        }
        // Restart uses the processId given at construction, not one taken from an action.
        Action.RestartProcess -> Out(state.copy(isProgress = true)) { input { interactor.restart(processId) } }
        is Action.LoginAccepted -> effect(state.copy(isProgress = false), Effect.ShowNextStep(action.process))
        is Action.ProcessRestarted -> effect(state.copy(isProgress = false), Effect.ShowRestartedProcess(action.process))
        is Action.Failed -> effect(state.copy(isProgress = false), Effect.ShowFailure(action.failure))
    }

    private fun effect(state: State, effect: Effect) = Out<State, Action>(state) {
        effect { showEffect(effect) }
        input(source)
    }
}
