/*
 * Builds the runtime view model of the auxiliary token screen, starting in Content and wiring the
 * reducer to the runtime's showEffect and source.
 */
package ru.evtatia.sdk.auth.auxToken.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class AuxTokenIssueViewModelFactory(
    private val interactor: AuxTokenIssueInteractor
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked and modelClass is not looked at.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>(FEATURE_NAME, {
            // The first action comes from showState, called with the starting Content.
            Out(AuxTokenIssue.State.Content) { input { showState(state) } }
        }, {
            AuxTokenIssueBusinessLogic(showEffect, source, interactor)
        }) as T

    companion object {
        private const val FEATURE_NAME = "AuxTokenIssue"
    }
}
