package ru.evtatia.sdk.auth.qrAuth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.failure.QrAuthFailureContract
import ru.evtatia.sdk.march.b_2
import ru.evtatia.sdk.march.c_2
import ru.evtatia.sdk.march.h

internal class QrAuthFailureViewModelFactory : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted; this factory always builds the QrAuthFailure view model, and
     * the unchecked cast defers any type mismatch to the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        b_2.c(
            FEATURE_QR_AUTH_FAILURE,
            { h.c.a(QrAuthFailureContract.State.Content) { c_2.d(this) { this@c.b().invoke(this@a.c()) } } },
            { QrAuthFailureBusinessLogic(a(), c()) },
        ) as T

    companion object {
        private const val FEATURE_QR_AUTH_FAILURE = "QrAuthFailure"
    }
}
