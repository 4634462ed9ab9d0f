/*
 * Reducer of the sign-in finishing screen that maps each action to the next state and to where the
 * next action comes from. Loads show Progress and take their next action from the interactor's
 * result. Results and errors set the state, then wait on source.
 */
package ru.evtatia.sdk.auth.finishing.success.impl

import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Action
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.Effect
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess.State
import ru.evtatia.sdk.march.Out

internal class AuthFinishingSuccessBusinessLogic(
    private val showEffect: suspend (Effect) -> Unit,
    private val source: suspend () -> Action,
    private val interactor: AuthFinishingSuccessInteractor,
) : (State, Action) -> Out<State, Action> {
    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.LoadAccount -> Out(State.Progress) { input { interactor.loadAccount(action.accessToken, action.result) } }
        is Action.LoadAcquire -> Out(State.Progress) { input { interactor.acquire(action.processId) } }
        is Action.LoadAppInfo -> Out(State.Content(action.info)) { input(source) }
        is Action.Allow -> Out(State.Progress) { input { interactor.allow(action.processId) } }
        // Reject and AccountLoaded keep the current state and only send the effect.
        Action.Reject -> effect(state, Effect.Reject)
        is Action.AccountLoaded -> effect(state, Effect.Finish(action.accessToken, action.result))
        is Action.AccountFailed -> Out(State.ErrorAccount(action.failure)) { input(source) }
        is Action.AcquireLoaded -> Out(State.Content(action.info)) { input(source) }
        is Action.AcquireFailed -> Out(State.ErrorAcquire(action.failure)) { input(source) }
        is Action.AccessAllowed -> effect(state, Effect.Finish(action.accessToken, null))
        is Action.AllowFailed -> effect(State.ErrorAcquire(action.failure), Effect.ShowAllowFailure(action.failure))
    }

    /**
     * Sends [effect] through showEffect, keeps [state] and waits on source for the next action.
     * AllowFailed passes ErrorAcquire here, so the screen also shows the error.
     */
    private fun effect(state: State, effect: Effect) = Out<State, Action>(state) {
        effect { showEffect(effect) }
        input(source)
    }
}
