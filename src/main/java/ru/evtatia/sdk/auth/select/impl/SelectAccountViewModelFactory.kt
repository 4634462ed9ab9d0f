/*
 * Creates the account-selection view model as a RuntimeViewModel over the screen's State, Action
 * and Effect types, tagged with a feature name. The first block starts from the Content state and
 * forwards it to the state consumer, and the second builds the business logic from the state,
 * effect and source channels plus the interactor and optional analytics logger.
 */
package ru.evtatia.sdk.auth.select.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class SelectAccountViewModelFactory(
    private val interactor: SelectAccountInteractor,
    private val analyticsLogger: SelectAccountAnalyticsLogger?
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, so the cast holds only when the caller asks for this view model
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RuntimeViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>(
            FEATURE_SELECT_ACCOUNT,
            {
                // Captures the outer receiver so the nested input block can still reach showState.
                val dependencies = this
                // Start with the content state and forward it to the state consumer
                Out(SelectAccount.State.Content) {
                    input {
                        dependencies.showState(state)
                    }
                }
            },
            {
                SelectAccountBusinessLogic(
                    showState,
                    showEffect,
                    source,
                    interactor,
                    analyticsLogger
                )
            }
        ) as T
    }

    companion object {
        private const val FEATURE_SELECT_ACCOUNT = "SelectAccount"
    }
}
