package ru.evtatia.sdk.auth.qrAuth.success.impl

import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.march.Out

/** The screen has no action of its own yet: its state stays and it waits for the next one. */
internal class QrAuthSuccessBusinessLogic(
    private val showEffect: suspend (QrAuthSuccess.Effect) -> Unit,
    private val source: suspend () -> QrAuthSuccess.Action,
) : (QrAuthSuccess.State, QrAuthSuccess.Action) -> Out<QrAuthSuccess.State, QrAuthSuccess.Action> {
    override fun invoke(
        state: QrAuthSuccess.State,
        action: QrAuthSuccess.Action
    ): Out<QrAuthSuccess.State, QrAuthSuccess.Action> = Out(state) { input(source) }
}
