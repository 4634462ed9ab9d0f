/*
 * Reducer of the SMS code screen. Every branch derives the next Content from the current one.
 * Requests raise isProgress and make the interactor call the next input, so the result returns as
 * the next action and lowers isProgress. A confirm failure stays in state, while a resend failure
 * becomes a ShowFailure effect. The local show helper emits an effect and then reads the next
 * action from source.
 */
package ru.evtatia.sdk.auth.phone.confirm.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.march.Out

internal class PhoneConfirmBusinessLogic(
    private val showEffect: suspend (PhoneConfirm.Effect) -> Unit,
    private val source: suspend () -> PhoneConfirm.Action,
    private val interactor: PhoneConfirmInteractor,
    private val analyticsLogger: PhoneConfirmAnalyticsLogger?,
) : (PhoneConfirm.State, PhoneConfirm.Action) -> Out<PhoneConfirm.State, PhoneConfirm.Action> {
    override fun invoke(
        state: PhoneConfirm.State,
        action: PhoneConfirm.Action
    ): Out<PhoneConfirm.State, PhoneConfirm.Action> {
        // Content is the only State subtype, so this cast holds for every state.
        val content = state as PhoneConfirm.State.Content
        fun show(effect: PhoneConfirm.Effect, next: PhoneConfirm.State = content) = Out(next) {
            effect { showEffect(effect) }
            input(source)
        }
        return when (action) {
            // a code of full length goes to the service at once, unless the process has expired
            is PhoneConfirm.Action.CodeChanged -> {
                // Each change clears the last failure, even while the code is still short.
                val typed = content.copy(confirmCode = action.code, failure = null)
                when {
                    // With codeLength 6, "12345" is only stored and "123456" goes on; a longer
                    // code is sent too, since only shorter ones stop here.
                    action.code.length < action.codeLength -> Out(typed) { input(source) }
                    // isBefore is strict, so an expireAt equal to now still sends. On expiry the
                    // typed code stays and no progress is shown.
                    action.expireAt.isBefore(OffsetDateTime.now()) -> show(PhoneConfirm.Effect.ShowExpireDialog, typed)
                    else -> Out(typed.copy(isProgress = true)) { input { interactor.confirm(action.processId, action.code) } }
                }
            }
            is PhoneConfirm.Action.Confirmed -> show(PhoneConfirm.Effect.ShowNextStep(action.process), content.copy(isProgress = false))
            is PhoneConfirm.Action.ConfirmFailed -> Out(content.copy(isProgress = false, failure = action.failure)) { input(source) }
            is PhoneConfirm.Action.Retry -> Out(content.copy(isProgress = true)) { input { interactor.resend(action.processId) } }
            is PhoneConfirm.Action.CodeResent -> Out(content.copy(isProgress = false, nextAvailableFrom = action.nextAvailableFrom)) { input(source) }
            is PhoneConfirm.Action.ResendFailed -> show(PhoneConfirm.Effect.ShowFailure(action.failure), content.copy(isProgress = false))
            PhoneConfirm.Action.ShowHelp -> show(PhoneConfirm.Effect.ShowHelp)
            is PhoneConfirm.Action.Forgot -> show(PhoneConfirm.Effect.ShowForgot(action.processType, action.processId))
            PhoneConfirm.Action.RestartProcess -> show(PhoneConfirm.Effect.ResetProcess)
            is PhoneConfirm.Action.SendAnalyticsForScreen -> Out(content) {
                effect { analyticsLogger?.onScreenShown(action.processType) }
                input(source)
            }
        }
    }
}
