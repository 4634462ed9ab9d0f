/*
 * Reduces the QR failure screen's one action. RetryScan keeps the state as it is and sends the
 * RetryScan effect so the host can reopen the scanner. It then waits on source for the next
 * action.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.impl

import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.march.Out

internal class QrAuthFailureBusinessLogic(
    private val showEffect: suspend (QrAuthFailureContract.Effect) -> Unit,
    private val source: suspend () -> QrAuthFailureContract.Action,
) : (QrAuthFailureContract.State, QrAuthFailureContract.Action) -> Out<QrAuthFailureContract.State, QrAuthFailureContract.Action> {
    override fun invoke(
        state: QrAuthFailureContract.State,
        action: QrAuthFailureContract.Action
    ): Out<QrAuthFailureContract.State, QrAuthFailureContract.Action> = when (action) {
        QrAuthFailureContract.Action.RetryScan -> Out(state) {
            effect { showEffect(QrAuthFailureContract.Effect.RetryScan) }
            input(source)
        }
    }
}
