/*
 * Reduces each password-creation action against the single Content state. Edits update the fields,
 * and analytics actions call the optional logger. A submit checks expiry, then the password rules
 * and the match, before the interactor creates the password with progress shown. Results return as
 * PasswordCreated, ProcessRestarted or Failed. A FeatureFailure shows its ProcessError, and any
 * other failure shows ShowFailure.
 */
package ru.evtatia.sdk.auth.password.create.impl

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.password.create.PasswordCreate.Action
import ru.evtatia.sdk.auth.password.create.PasswordCreate.Effect
import ru.evtatia.sdk.auth.password.create.PasswordCreate.State
import ru.evtatia.sdk.march.Out

/**
 * processId is used only by RestartProcess; a submit sends the id carried by its action.
 */
internal class PasswordCreateBusinessLogic(
    private val showEffect: suspend (Effect) -> Unit,
    private val source: suspend () -> Action,
    private val processId: String,
    private val interactor: PasswordCreateInteractor,
    private val analyticsLogger: PasswordCreateAnalyticsLogger?,
) : (State, Action) -> Out<State, Action> {
    override fun invoke(state: State, action: Action): Out<State, Action> = when (state) {
        is State.Content -> handle(state, action)
    }

    private fun handle(state: State.Content, action: Action): Out<State, Action> = when (action) {
        is Action.FirstPasswordChanged -> show(state.copy(firstPassword = action.password))
        is Action.SecondPasswordChanged -> show(state.copy(secondPassword = action.password))
        is Action.SetGeneratedPassword -> show(state.copy(firstPassword = action.password, secondPassword = action.password))
        is Action.OffersChecked -> show(state.copy(isOffersChecked = action.checked))
        is Action.DisplayPassword -> Out(state) {
            // With no logger the effect does nothing.
            effect { analyticsLogger?.onPasswordShown(action.processType) }
            input(source)
        }
        is Action.SendAnalyticsForScreen -> Out(state) {
            effect { analyticsLogger?.onScreenShown(action.processType) }
            input(source)
        }
        is Action.ValidateBeforeSubmit -> when {
            // A null time skips the expiry check. A time equal to now counts as expired, as
            // isAfter is false. The dialog leaves the state, and isValidated, unchanged.
            action.time != null && !action.time.isAfter(OffsetDateTime.now()) -> effect(state, Effect.ShowExpireDialog)
            // Example: a seven-character password, one with no uppercase letter or digit, or a
            // second copy that differs only marks the fields validated.
            !PasswordCreate.isValid(state.firstPassword) || state.secondPassword != state.firstPassword ->
                show(state.copy(isValidated = true))
            else -> Out(state.copy(isValidated = true, isProgress = true)) {
                // The first password is sent, since the check above made the second equal to it.
                input { interactor.createPassword(action.processId, state.firstPassword, state.isOffersChecked) }
            }
        }
        // ProcessRestarted then resets to State.Content() with its defaults, clearing both fields.
        Action.RestartProcess -> Out(state.copy(isProgress = true)) { input { interactor.restart(processId) } }
        is Action.PasswordCreated -> effect(state.copy(isProgress = false), Effect.ShowNextStep(action.process))
        is Action.ProcessRestarted -> effect(State.Content(), Effect.ShowRestartedProcess(action.process))
        is Action.Failed -> effect(
            state.copy(isProgress = false),
            (action.failure as? FeatureFailure)?.let { Effect.ShowError(it.error) } ?: Effect.ShowFailure(action.failure)
        )
    }

    private fun show(state: State) = Out<State, Action>(state) { input(source) }

    private fun effect(state: State, effect: Effect) = Out<State, Action>(state) {
        effect { showEffect(effect) }
        input(source)
    }
}
