/*
 * Reducer of the auxiliary token screen: a request puts the screen into Progress and takes its
 * next action from the interactor instead of from source, and either answer returns to Content,
 * emits one effect and then waits on source again.
 */
package ru.evtatia.sdk.auth.auxToken.impl

import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.march.Out

internal class AuxTokenIssueBusinessLogic(
    private val showEffect: suspend (AuxTokenIssue.Effect) -> Unit,
    private val source: suspend () -> AuxTokenIssue.Action,
    private val interactor: AuxTokenIssueInteractor,
) : (AuxTokenIssue.State, AuxTokenIssue.Action) -> Out<AuxTokenIssue.State, AuxTokenIssue.Action> {
    override fun invoke(
        state: AuxTokenIssue.State,
        action: AuxTokenIssue.Action
    ): Out<AuxTokenIssue.State, AuxTokenIssue.Action> = when (action) {
        is AuxTokenIssue.Action.IssueAuxToken -> Out(AuxTokenIssue.State.Progress) {
            // The interactor's answer, AuxTokenIssued or IssueFailed, becomes the next action and
            // is what leads the screen out of Progress.
            input { interactor.issueAuxToken(action.accessToken, action.scopes, action.authCenterClientId) }
        }
        is AuxTokenIssue.Action.AuxTokenIssued -> Out(AuxTokenIssue.State.Content) {
            effect { showEffect(AuxTokenIssue.Effect.AuxTokenIssued(action.auxToken)) }
            input(source)
        }
        is AuxTokenIssue.Action.IssueFailed -> Out(AuxTokenIssue.State.Content) {
            effect { showEffect(AuxTokenIssue.Effect.AuxTokenIssueFailed(action.failure)) }
            input(source)
        }
    }
}
