/*
 * Reducer of the accept-terms screen: each action gives the next state, its effects and where the
 * next action comes from. Accept switches to Progress and waits for the interactor's result.
 * Either result returns to Content, shows its effect and waits on source again.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.march.Out

internal class AcceptTermsBusinessLogic(
    private val showEffect: suspend (AcceptTerms.Effect) -> Unit,
    private val source: suspend () -> AcceptTerms.Action,
    private val interactor: AcceptTermsInteractor,
    private val analyticsLogger: AcceptTermsAnalyticsLogger?,
) : (AcceptTerms.State, AcceptTerms.Action) -> Out<AcceptTerms.State, AcceptTerms.Action> {
    override fun invoke(
        state: AcceptTerms.State,
        action: AcceptTerms.Action
    ): Out<AcceptTerms.State, AcceptTerms.Action> = when (action) {
        is AcceptTerms.Action.Accept -> Out(AcceptTerms.State.Progress) {
            // The next action is the interactor's AcceptSuccess or AcceptFailed rather than a user
            // action from source.
            input { interactor.accept(action.processId) }
        }
        is AcceptTerms.Action.AcceptSuccess -> Out(AcceptTerms.State.Content) {
            effect { showEffect(AcceptTerms.Effect.ShowNextStep(action.process)) }
            input(source)
        }
        is AcceptTerms.Action.AcceptFailed -> Out(AcceptTerms.State.Content) {
            effect { showEffect(AcceptTerms.Effect.ShowError(action.failure)) }
            input(source)
        }
        is AcceptTerms.Action.SendAnalyticsForScreen -> Out(state) {
            effect { analyticsLogger?.onScreenShown(action.processType) }
            input(source)
        }
    }
}
