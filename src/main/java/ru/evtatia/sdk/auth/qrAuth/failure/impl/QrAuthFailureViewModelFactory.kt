/*
 * Builds the QR auth failure view model as a RuntimeViewModel tagged with a feature name, starting
 * in the Content state and driven by QrAuthFailureBusinessLogic wired to its showEffect and
 * source.
 */
package ru.evtatia.sdk.auth.qrAuth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class QrAuthFailureViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is never checked, so every request gets this view model, cast to T without a
     * check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<QrAuthFailureContract.State, QrAuthFailureContract.Action, QrAuthFailureContract.Effect>(
            FEATURE_QR_AUTH_FAILURE,
            { Out(QrAuthFailureContract.State.Content) { input { showState(state) } } },
            { QrAuthFailureBusinessLogic(showEffect, source) },
        ) as T

    companion object {
        private const val FEATURE_QR_AUTH_FAILURE = "QrAuthFailure"
    }
}
