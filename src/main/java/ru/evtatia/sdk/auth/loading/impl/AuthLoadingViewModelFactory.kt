/*
 * Builds the loading screen's runtime view model, whose first step already calls the interactor.
 */
package ru.evtatia.sdk.auth.loading.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

/** Starts loading as soon as the view model is made; [isSocialAccount]: it loads from a social account's code. */
internal class AuthLoadingViewModelFactory(
    private val isAutoLoad: Boolean,
    private val isSocialAccount: Boolean,
    private val interactor: AuthLoadingInteractor,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>(FEATURE_NAME, {
            // Unlike screens that wait on showState, the first action is the interactor's own
            // result, using the isAutoLoad the factory received.
            Out(AuthLoading.State.Progress) { input { interactor.load(isAutoLoad) } }
        }, {
            // isSocialAccount goes to the reducer, which puts it into each error state.
            AuthLoadingBusinessLogic(showEffect, source, isSocialAccount, interactor)
        }) as T

    companion object {
        private const val FEATURE_NAME = "AuthLoading"
    }
}
