/*
 * Reduces each PassportProfile action against the current state into the next state, effects for
 * the host and the next action. Work with the service is passed as the next input: an interactor
 * call whose result comes back as another action, such as ProfileLoaded, Bound or Failed. Other
 * steps read the next action from source. Linking a social account runs in order:
 * StartBindingSocialAccount; then BindingStarted, which stores the process in Content.binding and
 * opens the service; then a Handle*Response carrying the answer. Bound, BindFailed or
 * CancelBinding then clears binding.
 */
package ru.evtatia.sdk.auth.passport.impl

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.ProfileChange
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.passport.PassportProfile.Action
import ru.evtatia.sdk.auth.passport.PassportProfile.Effect
import ru.evtatia.sdk.auth.passport.PassportProfile.State
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.Out

/** Loading runs from any state; every other action needs the loaded profile. */
internal class PassportProfileBusinessLogic(
    private val showEffect: suspend (Effect) -> Unit,
    private val source: suspend () -> Action,
    private val interactor: PassportProfileInteractor,
    private val resourceMapper: ResourceMapper,
) : (State, Action) -> Out<State, Action> {
    /**
     * ProfileLoaded always builds a fresh Content, so a reload resets any binding in progress to
     * null.
     */
    override fun invoke(state: State, action: Action): Out<State, Action> = when (action) {
        is Action.Init -> load(action.accessToken, emailProcess = false)
        is Action.InitEmailProcess -> load(action.accessToken, emailProcess = true)
        is Action.ProfileLoaded -> Out(State.Content(action.accessToken, action.profile)) {
            // each finished change of a contact is told once, in its own sheet
            action.profile.changes.forEach { change ->
                effect {
                    // The when over ProfileChange picks the dialog, and marketingAccepted comes
                    // from the profile, not from the change. With no changes no dialog is shown.
                    // With an e-mail and a phone change, two effects are added in list order.
                    showEffect(
                        when (change) {
                            is ProfileChange.EmailChanged ->
                                Effect.ShowChangeEmailSuccessDialog(change.email, change.hadEmail, action.profile.marketingAccepted)
                            is ProfileChange.PhoneChanged -> Effect.ShowChangePhoneSuccessDialog(change.phone)
                        }
                    )
                }
            }
            // The add-e-mail prompt comes after the change dialogs, and only when emailProcess is
            // set and the account has no e-mail. With an e-mail, InitEmailProcess ends as Init
            // does.
            if (action.emailProcess && action.profile.email == null) effect { showEffect(Effect.ShowChangeEmailConfirmDialog) }
            input(source)
        }
        is Action.LoadFailed -> Out(State.Error(action.accessToken, action.failure)) {
            // a token that the service does not know can't be retried
            if (action.failure is IllegalParametersFailure) effect { showEffect(Effect.Finish) }
            // Other failures keep the Error state, which holds the token, and wait for the next
            // action. Init or InitEmailProcess can load again from here.
            input(source)
        }
        else -> if (state is State.Content) onContent(state, action) else Out(state) { input(source) }
    }

    /**
     * Reached only with a loaded profile. Actions with no branch here keep the state and read the
     * next action from source.
     */
    private fun onContent(state: State.Content, action: Action): Out<State, Action> = when (action) {
        // The Change actions only show a confirm dialog, and nothing starts until the matching
        // Confirm action arrives.
        Action.ChangeEmail -> show(state, Effect.ShowChangeEmailConfirmDialog)
        Action.ChangePhone -> show(state, Effect.ShowChangePhoneConfirmDialog)
        Action.ChangePassword -> show(state, Effect.ShowChangePasswordConfirmDialog)
        // The name change has no confirm step: the host gets the token and opens it at once.
        Action.ChangeName -> show(state, Effect.ChangeName(state.accessToken))
        // Confirming starts the process through the interactor with the state unchanged, so no
        // progress is shown. ProcessStarted or Failed comes back as the next action.
        Action.ConfirmChangeEmail -> change(state, ProcessType.CHANGE_EMAIL)
        Action.ConfirmChangePhone -> change(state, ProcessType.CHANGE_PHONE)
        Action.ConfirmChangePassword -> change(state, ProcessType.CHANGE_PASSWORD)
        is Action.ProcessStarted -> show(state, Effect.StartProcess(action.process))
        is Action.Failed -> show(state, Effect.ShowFailure(action.failure))

        is Action.OpenSocialAccountDialog -> show(state, Effect.ShowSocialAccountDialog(action.serviceProvider))
        is Action.StartBindingSocialAccount -> Out(state) {
            // The result is BindingStarted or, on a Failure, Failed, which shows ShowFailure
            // rather than the bind error dialog.
            input { interactor.startBinding(state.accessToken, action.serviceProvider) }
        }
        is Action.BindingStarted -> show(state.copy(binding = action.process), Effect.OpenSocialAccountService(action.process))
        is Action.HandleBindSberIdResponse ->
            bind(state, action.intentUri.getQueryParameter("code"), action.intentUri.getQueryParameter("state"), null, action.returnUrl)
        is Action.HandleBindVkIdResponse -> bind(state, action.vkIdSilentToken, null, action.vkIdUuid, action.vkIdReturnUrl)
        is Action.HandleBindEsiaResponse ->
            bind(state, action.intentUri.getQueryParameter("code"), action.intentUri.getQueryParameter("state"), null, null)
        // With binding cleared, any sign-in answer that arrives later is dropped by bind.
        Action.CancelBinding -> Out(state.copy(binding = null)) { input(source) }
        is Action.Bound -> Out(state.copy(binding = null)) {
            effect { showEffect(Effect.ShowBindSuccessDialog(action.serviceProvider)) }
            // The reload makes the linked services include the new one. emailProcess is false so
            // the add-e-mail prompt does not come back.
            input { interactor.loadProfile(state.accessToken, emailProcess = false) }
        }
        is Action.BindFailed -> show(state.copy(binding = null), Effect.ShowBindErrorDialog(action.failure))

        is Action.StartUnbindSocialAccount -> show(state, Effect.ShowUnbindSocialAccountDialog(action.serviceProvider))
        is Action.UnbindSocialAccount -> Out(state) {
            // The result is Unbound or Failed, and the state stays as it is until then.
            input { interactor.unbind(state.accessToken, action.serviceProvider) }
        }
        is Action.Unbound -> Out(state) {
            // resourceMapper chooses the message text per provider, then the profile is reloaded
            // without the e-mail prompt.
            effect { showEffect(Effect.ShowSuccessMessage(resourceMapper.mapUnbindSuccess(action.serviceProvider))) }
            input { interactor.loadProfile(state.accessToken, emailProcess = false) }
        }
        else -> Out(state) { input(source) }
    }

    /**
     * Replaces any state with Progress while the profile loads, even a loaded Content with its
     * binding.
     */
    private fun load(accessToken: String, emailProcess: Boolean) = Out<State, Action>(State.Progress) {
        input { interactor.loadProfile(accessToken, emailProcess) }
    }

    /**
     * Moves to next, shows one effect and reads the next action from source; used where no service
     * call follows.
     */
    private fun show(next: State, shown: Effect) = Out<State, Action>(next) {
        effect { showEffect(shown) }
        input(source)
    }

    private fun change(state: State.Content, processType: ProcessType) = Out<State, Action>(state) {
        input { interactor.startChange(state.accessToken, processType) }
    }

    /** Links the social account being linked; an answer with none being linked is dropped. */
    private fun bind(state: State.Content, code: String?, codeState: String?, uuid: String?, returnUrl: String?): Out<State, Action> {
        // Binding is null before BindingStarted and after CancelBinding, Bound or BindFailed, and
        // an answer then keeps the state and is not sent. Sber and ESIA give the code and state
        // query parameters of the returned URI, each null when missing. VK gives its silent token
        // as code and its uuid. Only Sber and VK pass a return URL.
        val binding = state.binding ?: return Out(state) { input(source) }
        // Binding stays set while the call runs, and Bound or BindFailed clears it.
        return Out(state) { input { interactor.bind(binding, code, codeState, uuid, returnUrl) } }
    }
}
