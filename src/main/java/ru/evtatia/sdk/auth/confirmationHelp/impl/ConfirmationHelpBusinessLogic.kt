/*
 * Reducer of the confirmation help screen: its one action keeps the state as it is, sends the
 * ShowSupport effect and then waits on source for the next action.
 */
package ru.evtatia.sdk.auth.confirmationHelp.impl

import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelp
import ru.evtatia.sdk.march.Out

internal class ConfirmationHelpBusinessLogic(
    private val showEffect: suspend (ConfirmationHelp.Effect) -> Unit,
    private val source: suspend () -> ConfirmationHelp.Action,
) : (ConfirmationHelp.State, ConfirmationHelp.Action) -> Out<ConfirmationHelp.State, ConfirmationHelp.Action> {
    override fun invoke(
        state: ConfirmationHelp.State,
        action: ConfirmationHelp.Action
    ): Out<ConfirmationHelp.State, ConfirmationHelp.Action> = when (action) {
        // State is passed through unchanged, since Content has no fields to update.
        ConfirmationHelp.Action.ShowSupport -> Out(state) {
            effect { showEffect(ConfirmationHelp.Effect.ShowSupport) }
            input(source)
        }
    }
}
