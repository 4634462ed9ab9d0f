/*
 * Reducer of the e-mail entry screen. Each edit re-checks the address with isEmailValid; a send
 * first checks the process's expiry and then asks the interactor, whose EmailSent or Failed answer
 * becomes the next action. Address failures stay in state, and other outcomes go out as effects.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.march.Out

private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+")

/** Whether [email] looks like an e-mail address: a name, "@", a domain with a dot. */
internal fun isEmailValid(email: String) = EMAIL.matches(email.trim())

internal class EmailEnterBusinessLogic(
    private val showState: suspend (EmailEnter.State) -> EmailEnter.Action,
    private val showEffect: suspend (EmailEnter.Effect) -> Unit,
    private val source: suspend () -> EmailEnter.Action,
    private val interactor: BaseEmailEnterInteractor,
    private val analyticsLogger: EmailEnterAnalyticsLogger?,
) : (EmailEnter.State, EmailEnter.Action) -> Out<EmailEnter.State, EmailEnter.Action> {
    override fun invoke(
        state: EmailEnter.State,
        action: EmailEnter.Action
    ): Out<EmailEnter.State, EmailEnter.Action> {
        val content = state as EmailEnter.State.Content
        // ChangeEmail builds a fresh Content, so an earlier failure and progress flag are dropped
        // along with the old address.
        return when (action) {
            is EmailEnter.Action.ChangeEmail ->
                Out(EmailEnter.State.Content(action.email, isEmailValid(action.email))) { input(source) }
            is EmailEnter.Action.CheckExpiration ->
                if (action.expirationTime?.isBefore(OffsetDateTime.now()) == true) {
                    Out(content) {
                        effect { showEffect(EmailEnter.Effect.ShowExpireDialog) }
                        input(source)
                    }
                } else {
                    // A null expiration time counts as not expired and goes straight to sending.
                    Out(content.copy(isProgress = true, failure = null)) {
                        // The address is trimmed as in isEmailValid, so leading or trailing spaces
                        // are not sent.
                        input { interactor.enterEmail(action.processId, content.email.trim()) }
                    }
                }
            is EmailEnter.Action.EmailSent -> Out(content.copy(isProgress = false)) {
                effect { showEffect(EmailEnter.Effect.ShowEmailConfirm(action.confirmation)) }
                input(source)
            }
            // an address that the service doesn't take shows under the field, other failures as a notice
            is EmailEnter.Action.Failed -> if (action.failure is IllegalParametersFailure) {
                // The failure stays in state until the next edit or send clears it.
                Out(content.copy(isProgress = false, failure = action.failure)) { input(source) }
            } else {
                Out(content.copy(isProgress = false)) {
                    effect { showEffect(EmailEnter.Effect.ShowFailure(action.failure)) }
                    input(source)
                }
            }
            EmailEnter.Action.RestartProcess -> Out(content) {
                effect { showEffect(EmailEnter.Effect.ResetProcess) }
                input(source)
            }
            is EmailEnter.Action.SendAnalyticsForScreen -> Out(content) {
                // With no analytics logger this effect does nothing.
                effect { analyticsLogger?.onScreenShown(action.processType) }
                input(source)
            }
        }
    }
}
