/*
 * Builds the passport profile's RuntimeViewModel, which starts in Progress and hands every later
 * action to PassportProfileBusinessLogic.
 */
package ru.evtatia.sdk.auth.passport.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

/** Loads the profile of [accessToken] first, as Init does ([emailProcess]: as InitEmailProcess does). */
internal class PassportProfileViewModelFactory(
    private val accessToken: String,
    private val emailProcess: Boolean,
    private val interactor: PassportProfileInteractor,
    private val resourceMapper: ResourceMapper,
) : ViewModelProvider.Factory {

    /**
     * Unchecked: any requested class gets this RuntimeViewModel, and a mismatch fails only where
     * the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>(FEATURE_NAME, {
            Out(PassportProfile.State.Progress) {
                input {
                    // Both first actions load the same profile. InitEmailProcess only adds the
                    // prompt to add an e-mail when the account has none.
                    if (emailProcess) PassportProfile.Action.InitEmailProcess(accessToken)
                    else PassportProfile.Action.Init(accessToken)
                }
            }
        }, {
            PassportProfileBusinessLogic(showEffect, source, interactor, resourceMapper)
        }) as T

    companion object {
        private const val FEATURE_NAME = "PassportProfile"
    }
}
