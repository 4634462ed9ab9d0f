/*
 * Reducer of the screen for a social account with no linked account. A start action shows progress
 * on its button and asks the interactor. The interactor's result clears the progress and sends an
 * effect.
 */
package ru.evtatia.sdk.auth.oauth.notFound.impl

import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.march.Out

/** One request at a time: its button shows progress until the service answers. */
internal class OauthNotFoundBusinessLogic(
    private val showEffect: suspend (OauthNotFound.Effect) -> Unit,
    private val source: suspend () -> OauthNotFound.Action,
    private val interactor: OauthNotFoundInteractor,
) : (OauthNotFound.State, OauthNotFound.Action) -> Out<OauthNotFound.State, OauthNotFound.Action> {
    override fun invoke(
        state: OauthNotFound.State,
        action: OauthNotFound.Action
    ): Out<OauthNotFound.State, OauthNotFound.Action> = when (action) {
        is OauthNotFound.Action.StartRegistration -> Out(OauthNotFound.State.Content(isRegistrationProgress = true)) {
            // Setting one flag in a fresh Content clears the other, so at most one button shows
            // progress.
            input { interactor.startRegistration(action.processId) }
        }
        is OauthNotFound.Action.StartLogin -> Out(OauthNotFound.State.Content(isLoginProgress = true)) {
            input { interactor.startLogin(action.processId) }
        }
        is OauthNotFound.Action.ProcessStarted -> Out(OauthNotFound.State.Content()) {
            // A new Content clears both flags before the host goes on with the process.
            effect { showEffect(OauthNotFound.Effect.StartProcess(action.process)) }
            input(source)
        }
        is OauthNotFound.Action.StartFailed -> Out(OauthNotFound.State.Content()) {
            effect { showEffect(OauthNotFound.Effect.ShowFailure(action.failure)) }
            input(source)
        }
    }
}
