/*
 * Builds the accept-terms RuntimeViewModel and wires AcceptTermsBusinessLogic to that view model's
 * showEffect and source.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.acceptTerms.AcceptTerms
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class AcceptTermsViewModelFactory(
    private val interactor: AcceptTermsInteractor,
    private val analyticsLogger: AcceptTermsAnalyticsLogger?
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: whatever modelClass is asked for, this RuntimeViewModel is returned.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<AcceptTerms.State, AcceptTerms.Action, AcceptTerms.Effect>(FEATURE_NAME, {
            // The initial step starts in Content and takes showState(state) as its first input.
            Out(AcceptTerms.State.Content) { input { showState(state) } }
        }, {
            AcceptTermsBusinessLogic(showEffect, source, interactor, analyticsLogger)
        }) as T

    companion object {
        private const val FEATURE_NAME = "AcceptTerms"
    }
}
