/*
 * Reducer of the nickname screen. Typing replaces the text, and Submit saves it through the
 * interactor while the state is Progress. The result then returns the state to Content along with
 * an effect.
 */
package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.march.Out

internal class NicknameBusinessLogic(
    private val showState: suspend (Nickname.State) -> Nickname.Action,
    private val showEffect: suspend (Nickname.Effect) -> Unit,
    private val source: suspend () -> Nickname.Action,
    private val interactor: NicknameInteractor,
    private val analyticsLogger: NicknameAnalyticsLogger?,
) : (Nickname.State, Nickname.Action) -> Out<Nickname.State, Nickname.Action> {
    override fun invoke(
        state: Nickname.State,
        action: Nickname.Action
    ): Out<Nickname.State, Nickname.Action> {
        // Both states carry the text, so each action works with the current nickname whichever
        // state is shown.
        val nickname = when (state) {
            is Nickname.State.Content -> state.newNickname
            is Nickname.State.Progress -> state.newNickname
        }
        return when (action) {
            is Nickname.Action.NicknameChanged -> Out(Nickname.State.Content(action.value)) { input(source) }
            is Nickname.Action.Submit -> Out(Nickname.State.Progress(nickname)) {
                // The text that gets saved is the one in the state, not anything in the action.
                input { interactor.setNickname(action.accessToken, nickname) }
            }
            Nickname.Action.SubmitSuccess -> Out(Nickname.State.Content(nickname)) {
                // With no logger, this effect does nothing.
                effect { analyticsLogger?.onNicknameSet() }
                effect { showEffect(Nickname.Effect.Finish(nickname)) }
                input(source)
            }
            is Nickname.Action.SubmitFailed -> Out(Nickname.State.Content(nickname)) {
                // The typed text stays in Content, so the user can correct it and submit again.
                effect { showEffect(Nickname.Effect.ShowError(action.failure)) }
                input(source)
            }
        }
    }
}
