/*
 * Reducer of the e-mail code screen. Typing updates the code and clears the failure; confirming
 * first checks the process's expiry and then asks the interactor, whose answer comes back as
 * Confirmed or ConfirmFailed; resending works the same way with CodeResent or ResendFailed.
 * Navigation actions only pass an effect on and keep the state.
 */
package ru.evtatia.sdk.auth.email.confirm.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.march.Out

internal class EmailConfirmBusinessLogic(
    private val showEffect: suspend (EmailConfirm.Effect) -> Unit,
    private val source: suspend () -> EmailConfirm.Action,
    private val interactor: EmailConfirmInteractor,
    private val analyticsLogger: EmailConfirmAnalyticsLogger?,
) : (EmailConfirm.State, EmailConfirm.Action) -> Out<EmailConfirm.State, EmailConfirm.Action> {
    override fun invoke(
        state: EmailConfirm.State,
        action: EmailConfirm.Action
    ): Out<EmailConfirm.State, EmailConfirm.Action> {
        // Content is the only state, so the cast holds for every state this reducer gets.
        val content = state as EmailConfirm.State.Content
        // Sends one effect, with the current state unless another is given, then waits on source
        // for the next action.
        fun show(effect: EmailConfirm.Effect, next: EmailConfirm.State = content) = Out(next) {
            effect { showEffect(effect) }
            input(source)
        }
        // With codeLength 6, the value 12345 leaves confirm disabled and 123456 enables it.
        // ConfirmFailed keeps its failure in state to show on screen, while ResendFailed goes out
        // as a ShowFailure effect; CodeResent stores the new resend time.
        return when (action) {
            // the code can be sent once it has its full length
            is EmailConfirm.Action.CodeChanged -> Out(
                content.copy(confirmCode = action.value, isConfirmEnabled = action.value.length == action.codeLength, failure = null)
            ) { input(source) }
            is EmailConfirm.Action.OffersChecked -> Out(content.copy(offersIsChecked = action.isChecked)) { input(source) }
            is EmailConfirm.Action.CheckExpiration -> if (action.expireAt.isBefore(OffsetDateTime.now())) {
                // An expired process only gets the dialog, and no confirm call is made.
                show(EmailConfirm.Effect.ShowExpireDialog)
            } else {
                Out(content.copy(isProgress = true)) {
                    // The code and the offers choice are read from the state, not from the action.
                    input { interactor.confirm(action.processId, content.confirmCode, content.offersIsChecked) }
                }
            }
            is EmailConfirm.Action.Confirmed -> show(EmailConfirm.Effect.ShowNextStep(action.process), content.copy(isProgress = false))
            is EmailConfirm.Action.ConfirmFailed -> Out(content.copy(isProgress = false, failure = action.failure)) { input(source) }
            is EmailConfirm.Action.Retry -> Out(content.copy(isProgress = true)) { input { interactor.resend(action.processId) } }
            is EmailConfirm.Action.CodeResent -> Out(content.copy(isProgress = false, nextAvailableFrom = action.nextAvailableFrom)) { input(source) }
            is EmailConfirm.Action.ResendFailed -> show(EmailConfirm.Effect.ShowFailure(action.failure), content.copy(isProgress = false))
            EmailConfirm.Action.ToEmailEntered -> show(EmailConfirm.Effect.ShowEmailEnter)
            EmailConfirm.Action.ShowHelp -> show(EmailConfirm.Effect.ShowHelp)
            is EmailConfirm.Action.Forgot -> show(EmailConfirm.Effect.ShowForgot(action.processType, action.processId))
            EmailConfirm.Action.RestartProcess -> show(EmailConfirm.Effect.ResetProcess)
            is EmailConfirm.Action.SendAnalyticsForScreen -> Out(content) {
                // With no analytics logger this effect does nothing.
                effect { analyticsLogger?.onScreenShown(action.processType) }
                input(source)
            }
        }
    }
}
