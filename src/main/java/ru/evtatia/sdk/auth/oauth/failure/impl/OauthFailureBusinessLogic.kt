/*
 * Reducer of the social sign-in failure screen. Exit keeps the state, sends the Exit effect and
 * waits on source for the next action.
 */
package ru.evtatia.sdk.auth.oauth.failure.impl

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.march.Out

internal class OauthFailureBusinessLogic(
    private val showEffect: suspend (OauthFailure.Effect) -> Unit,
    private val source: suspend () -> OauthFailure.Action,
) : (OauthFailure.State, OauthFailure.Action) -> Out<OauthFailure.State, OauthFailure.Action> {
    override fun invoke(
        state: OauthFailure.State,
        action: OauthFailure.Action
    ): Out<OauthFailure.State, OauthFailure.Action> = when (action) {
        // Exit is the only action, so the screen never leaves Content.
        OauthFailure.Action.Exit -> Out(state) {
            effect { showEffect(OauthFailure.Effect.Exit) }
            input(source)
        }
    }
}
