/*
 * Builds the OAuth not-found screen's RuntimeViewModel from a starting Out that holds
 * State.Content() built with no arguments, and from OauthNotFoundBusinessLogic.
 */
package ru.evtatia.sdk.auth.oauth.notFound.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFound
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class OauthNotFoundViewModelFactory(
    private val interactor: OauthNotFoundInteractor
) : ViewModelProvider.Factory {

    /**
     * Unchecked: any requested class gets this RuntimeViewModel, and a class it is not fails only
     * where the caller uses it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<OauthNotFound.State, OauthNotFound.Action, OauthNotFound.Effect>(FEATURE_NAME, {
            Out(OauthNotFound.State.Content()) { input { showState(state) } }
        }, {
            OauthNotFoundBusinessLogic(showEffect, source, interactor)
        }) as T

    companion object {
        private const val FEATURE_NAME = "OauthNotFound"
    }
}
