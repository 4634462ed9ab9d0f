/*
 * Reduces the QR request screen's actions. LoadInfo shows Loading and asks the interactor, whose
 * InfoLoaded or InfoFailed answer is shown as Content or Error while showState waits for the user.
 * Accept on Content sets isAccepting and calls the interactor. Accepted or AcceptFailed then
 * clears the flag and sends its effect. Deny only sends its effect.
 */
package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.march.Out

internal class QrAuthInfoBusinessLogic(
    private val showState: suspend (QrAuthInfo.State) -> QrAuthInfo.Action,
    private val showEffect: suspend (QrAuthInfo.Effect) -> Unit,
    private val source: suspend () -> QrAuthInfo.Action,
    private val interactor: QrAuthInfoInteractor,
) : (QrAuthInfo.State, QrAuthInfo.Action) -> Out<QrAuthInfo.State, QrAuthInfo.Action> {
    override fun invoke(
        state: QrAuthInfo.State,
        action: QrAuthInfo.Action
    ): Out<QrAuthInfo.State, QrAuthInfo.Action> = when (action) {
        is QrAuthInfo.Action.LoadInfo -> Out(QrAuthInfo.State.Loading) {
            input { interactor.loadInfo(action.processId) }
        }
        is QrAuthInfo.Action.InfoLoaded -> show(QrAuthInfo.State.Content(action.info))
        is QrAuthInfo.Action.InfoFailed -> show(QrAuthInfo.State.Error(action.failure))
        // Only a loaded request can be accepted.
        is QrAuthInfo.Action.Accept -> if (state is QrAuthInfo.State.Content) {
            Out(state.copy(isAccepting = true)) { input { interactor.accept(action.processId) } }
        } else {
            // An Accept outside Content, for example while Loading, changes nothing and simply
            // waits on source.
            Out(state) { input(source) }
        }
        // After the effect, the next action comes from source rather than showState.
        QrAuthInfo.Action.Accepted -> Out(state.notAccepting()) {
            effect { showEffect(QrAuthInfo.Effect.Accepted) }
            input(source)
        }
        is QrAuthInfo.Action.AcceptFailed -> Out(state.notAccepting()) {
            effect { showEffect(QrAuthInfo.Effect.ShowFailure(action.failure)) }
            input(source)
        }
        QrAuthInfo.Action.Deny -> Out(state) {
            effect { showEffect(QrAuthInfo.Effect.Deny) }
            input(source)
        }
    }

    /** Shows [next] and waits for the user. */
    private fun show(next: QrAuthInfo.State) = Out<QrAuthInfo.State, QrAuthInfo.Action>(next) { input { showState(next) } }

    /**
     * Only Content has the flag; Loading and Error pass through unchanged.
     */
    private fun QrAuthInfo.State.notAccepting() =
        if (this is QrAuthInfo.State.Content) copy(isAccepting = false) else this
}
