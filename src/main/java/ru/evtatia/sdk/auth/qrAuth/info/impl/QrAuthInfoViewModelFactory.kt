/*
 * Builds the QR auth info view model by giving a RuntimeViewModel a feature name, a starting
 * Loading output whose input shows that state, and a factory for QrAuthInfoBusinessLogic tied to
 * the injected interactor.
 */
package ru.evtatia.sdk.auth.qrAuth.info.impl

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 *
 *  qr_auth_info ViewModelFactory
 *
 * @property interactor business logic interface
 */
@StabilityInferred(parameters = 0)
internal class QrAuthInfoViewModelFactory(
    private val interactor: QrAuthInfoInteractor
) : ViewModelProvider.Factory {

    companion object {
        private const val FEATURE_NAME = "QrAuthInfo"
    }

    /**
     * The cast ignores modelClass, so any requested class gets a RuntimeViewModel back.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel(FEATURE_NAME, {
            // Start in the loading state and show it, feeding the resulting action back
            Out(QrAuthInfo.State.Loading) {
                input {
                    showState(state)
                }
            }
        }, {
            // The business logic gets the runtime's showState, showEffect and source together with
            // the interactor.
            QrAuthInfoBusinessLogic(
                showState,
                showEffect,
                source,
                interactor
            )
        }) as T
}
