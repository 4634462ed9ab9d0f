package ru.evtatia.sdk.auth.waitConfirm.impl

import kotlinx.coroutines.delay
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.march.Out

/** Counts the seconds down, one a tick, and closes the sheet at zero. */
internal class WaitConfirmationBusinessLogic(
    private val showEffect: suspend (WaitConfirmation.Effect) -> Unit,
    private val source: suspend () -> WaitConfirmation.Action,
) : (WaitConfirmation.State, WaitConfirmation.Action) -> Out<WaitConfirmation.State, WaitConfirmation.Action> {
    override fun invoke(
        state: WaitConfirmation.State,
        action: WaitConfirmation.Action
    ): Out<WaitConfirmation.State, WaitConfirmation.Action> = when (state) {
        is WaitConfirmation.State.Content -> when (action) {
            WaitConfirmation.Action.Tick -> countDown(state.copy(secondsLeft = state.secondsLeft - 1), showEffect, source)
        }
    }
}

/** Shows [state]; waits a second for the next tick while seconds are left, else closes. */
internal fun countDown(
    state: WaitConfirmation.State.Content,
    showEffect: suspend (WaitConfirmation.Effect) -> Unit,
    source: suspend () -> WaitConfirmation.Action,
): Out<WaitConfirmation.State, WaitConfirmation.Action> = Out(state) {
    if (state.secondsLeft > 0) {
        input {
            delay(1_000)
            WaitConfirmation.Action.Tick
        }
    } else {
        effect { showEffect(WaitConfirmation.Effect.Close) }
        input(source)
    }
}
