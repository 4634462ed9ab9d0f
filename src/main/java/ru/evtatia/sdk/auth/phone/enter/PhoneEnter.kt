package ru.evtatia.sdk.auth.phone.enter

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CodeConfirmation
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.api.model.Failure

/** Contract of the screen where the user gives a phone number (with its country) that an SMS code goes to. */
interface PhoneEnter {
    sealed interface State {
        data class Content(val selectedCountry: CountryCallingCode?, val isProgress: Boolean = false) : State
    }

    sealed interface Action {
        data object ShowCountries : Action
        data class SelectCountry(val country: CountryCallingCode) : Action
        data object CloseDialog : Action
        /** [phone]: the number without the country's calling code. */
        data class CheckExpiration(
            val processType: ProcessType,
            val processId: String,
            val expireAt: OffsetDateTime?,
            val phone: String,
        ) : Action
        data object OpenIdentificationInfo : Action
        data object RestartProcess : Action
        data class PhoneSent(val confirmation: CodeConfirmation) : Action
        data class Failed(val failure: Failure) : Action
    }

    sealed interface Effect {
        data class ShowCountries(val selectedCountry: CountryCallingCode?) : Effect
        data object ShowExpireDialog : Effect
        data class ShowError(val failure: Failure) : Effect
        /** The host shows why the service asks for a phone number. */
        data object ShowIdentificationInfo : Effect
        /** The code is sent: the host shows the phone confirmation. */
        data class ShowPhoneConfirm(val confirmation: CodeConfirmation) : Effect
        data object ResetProcess : Effect
    }
}
