package ru.evtatia.sdk.auth.qrAuth.success.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccess
import ru.evtatia.sdk.march.b_2
import ru.evtatia.sdk.march.c_2
import ru.evtatia.sdk.march.h

internal class QrAuthSuccessViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast to T is unchecked and erased, so a caller asking for another ViewModel class
        // gets no error here, only where the value is used.
        return b_2.c(
            FEATURE_NAME,
            {
                h.c.a(QrAuthSuccess.State.Content) {
                    // hands the current state to the runtime's handler
                    c_2.d(this) { this@c.b().invoke(this@a.c()) }
                }
            },
            {
                QrAuthSuccessBusinessLogic(
                    a(),
                    c()
                )
            }
        ) as T
    }

    companion object {
        private const val FEATURE_NAME = "QrAuthSuccess"
    }

}
