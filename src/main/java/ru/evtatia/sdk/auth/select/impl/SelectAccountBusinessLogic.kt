/*
 * Reduces the account selection actions while the state stays the same throughout. Choosing or
 * creating an account asks the interactor, whose ProcessContinued or Failed answer comes back as
 * the next action. ProcessContinued becomes the effect for the process's next step. Restart,
 * failures and analytics only run an effect and then wait on source.
 */
package ru.evtatia.sdk.auth.select.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.march.Out

internal class SelectAccountBusinessLogic(
    private val showState: suspend (SelectAccount.State) -> SelectAccount.Action,
    private val showEffect: suspend (SelectAccount.Effect) -> Unit,
    private val source: suspend () -> SelectAccount.Action,
    private val interactor: SelectAccountInteractor,
    private val analyticsLogger: SelectAccountAnalyticsLogger?,
) : (SelectAccount.State, SelectAccount.Action) -> Out<SelectAccount.State, SelectAccount.Action> {
    override fun invoke(
        state: SelectAccount.State,
        action: SelectAccount.Action
    ): Out<SelectAccount.State, SelectAccount.Action> = when (action) {
        is SelectAccount.Action.SelectAccount -> Out(state) {
            // an expired process can't go on: the screen offers to restart it
            if (action.expireAt?.isBefore(OffsetDateTime.now()) == true) {
                // For example, an expireAt one minute in the past shows the expire dialog and
                // skips the interactor, while a null expireAt always goes on.
                effect { showEffect(SelectAccount.Effect.ShowExpireDialog) }
                input(source)
            } else {
                input { interactor.selectAccount(action.processId, action.accountId) }
            }
        }
        is SelectAccount.Action.CreateNewAccount -> Out(state) {
            input { interactor.createAccount(action.processId, action.login) }
        }
        is SelectAccount.Action.ProcessContinued -> Out(state) {
            // Enrollment, registration and password recovery each get their own step effect; any
            // other process type is shown as the login step.
            val process = action.process
            effect {
                showEffect(
                    when (process.processType) {
                        ProcessType.ENROLLMENT -> SelectAccount.Effect.ShowEnrollmentStep(process)
                        ProcessType.REGISTRATION -> SelectAccount.Effect.ShowRegistrationStep(process)
                        ProcessType.PASSWORD_RECOVERY -> SelectAccount.Effect.ShowPasswordRecoveryStep(process)
                        else -> SelectAccount.Effect.ShowLoginStep(process)
                    }
                )
            }
            input(source)
        }
        is SelectAccount.Action.Failed -> Out(state) {
            // The failure is handed to the host as an effect, and the state does not change.
            effect { showEffect(SelectAccount.Effect.ShowFailure(action.failure)) }
            input(source)
        }
        SelectAccount.Action.RestartProcess -> Out(state) {
            effect { showEffect(SelectAccount.Effect.ResetProcess) }
            input(source)
        }
        is SelectAccount.Action.SendAnalyticsForScreen -> Out(state) {
            // With no logger given, the effect does nothing.
            effect { analyticsLogger?.onScreenShown(action.processType) }
            input(source)
        }
    }
}
