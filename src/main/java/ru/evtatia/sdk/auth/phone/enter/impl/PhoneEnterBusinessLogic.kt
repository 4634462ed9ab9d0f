/*
 * Reducer of the phone entry screen. Picking a country is local: ShowCountries asks the host with
 * the current selection, and SelectCountry stores the answer. CheckExpiration either shows the
 * expire dialog or sends the full number with isProgress raised. The interactor's result returns
 * as PhoneSent or Failed, and both lower isProgress and emit an effect.
 */
package ru.evtatia.sdk.auth.phone.enter.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.march.Out

internal class PhoneEnterBusinessLogic(
    private val showEffect: suspend (PhoneEnter.Effect) -> Unit,
    private val source: suspend () -> PhoneEnter.Action,
    private val interactor: PhoneEnterInteractor,
) : (PhoneEnter.State, PhoneEnter.Action) -> Out<PhoneEnter.State, PhoneEnter.Action> {
    override fun invoke(
        state: PhoneEnter.State,
        action: PhoneEnter.Action
    ): Out<PhoneEnter.State, PhoneEnter.Action> {
        val content = state as PhoneEnter.State.Content
        fun show(effect: PhoneEnter.Effect, next: PhoneEnter.State = content) = Out(next) {
            effect { showEffect(effect) }
            input(source)
        }
        return when (action) {
            PhoneEnter.Action.ShowCountries -> show(PhoneEnter.Effect.ShowCountries(content.selectedCountry))
            is PhoneEnter.Action.SelectCountry -> Out(content.copy(selectedCountry = action.country)) { input(source) }
            PhoneEnter.Action.CloseDialog -> Out(content) { input(source) }
            is PhoneEnter.Action.CheckExpiration -> if (action.expireAt?.isBefore(OffsetDateTime.now()) == true) {
                // A null expireAt never expires, and isBefore is strict, so an expireAt equal to
                // now still sends.
                show(PhoneEnter.Effect.ShowExpireDialog)
            } else {
                // Non-digits of the typed number are dropped and the calling code is put in front.
                // With callingCode "7" and input "12-34", phone is "71234"; with no country, only
                // "1234" is sent.
                val phone = content.selectedCountry?.callingCode.orEmpty() + action.phone.filter(Char::isDigit)
                Out(content.copy(isProgress = true)) { input { interactor.enterPhone(action.processId, phone) } }
            }
            is PhoneEnter.Action.PhoneSent -> show(PhoneEnter.Effect.ShowPhoneConfirm(action.confirmation), content.copy(isProgress = false))
            is PhoneEnter.Action.Failed -> show(PhoneEnter.Effect.ShowError(action.failure), content.copy(isProgress = false))
            PhoneEnter.Action.OpenIdentificationInfo -> show(PhoneEnter.Effect.ShowIdentificationInfo)
            PhoneEnter.Action.RestartProcess -> show(PhoneEnter.Effect.ResetProcess)
        }
    }
}
