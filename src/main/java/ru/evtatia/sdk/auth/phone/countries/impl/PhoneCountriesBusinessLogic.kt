/*
 * Reducer of the country picking sheet, with a single action. It never changes the state; a
 * selection emits CloseScreen with the picked code and then reads the next action from source.
 */
package ru.evtatia.sdk.auth.phone.countries.impl

import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.march.Out

/** A picked country closes the sheet with it; the list stays shown. */
internal class PhoneCountriesBusinessLogic(
    private val showState: suspend (PhoneCountries.State) -> PhoneCountries.Action,
    private val showEffect: suspend (PhoneCountries.Effect) -> Unit,
    private val source: suspend () -> PhoneCountries.Action,
) : (PhoneCountries.State, PhoneCountries.Action) -> Out<PhoneCountries.State, PhoneCountries.Action> {
    override fun invoke(
        state: PhoneCountries.State,
        action: PhoneCountries.Action
    ): Out<PhoneCountries.State, PhoneCountries.Action> = when (action) {
        is PhoneCountries.Action.PhoneCountrySelected -> Out(state) {
            effect { showEffect(PhoneCountries.Effect.CloseScreen(action.callingCode)) }
            // Because source is read again, a second selection before the sheet closes emits a
            // second CloseScreen.
            input(source)
        }
    }
}
