/*
 * Builds this feature's RuntimeViewModel, starting from the Content state and pairing it with a
 * QrAuthSuccessBusinessLogic that is given the runtime's showEffect and source.
 */
package ru.evtatia.sdk.auth.qrAuth.success.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class QrAuthSuccessViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The same RuntimeViewModel is returned whatever modelClass is requested, so the cast to T
        // holds only for callers asking for this type.
        return RuntimeViewModel(
            FEATURE_NAME,
            {
                Out(QrAuthSuccess.State.Content) {
                    // hands the current state to the runtime's handler
                    input { showState(state) }
                }
            },
            {
                QrAuthSuccessBusinessLogic(
                    showEffect,
                    source
                )
            }
        ) as T
    }

    companion object {
        /**
         * Passed as the first argument when the RuntimeViewModel is built.
         */
        private const val FEATURE_NAME = "QrAuthSuccess"
    }

}
