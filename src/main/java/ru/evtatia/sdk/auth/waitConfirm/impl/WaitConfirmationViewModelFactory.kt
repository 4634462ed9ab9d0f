package ru.evtatia.sdk.auth.waitConfirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.march.RuntimeViewModel

internal class WaitConfirmationViewModelFactory(
    private val estimation: OffsetDateTime?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<WaitConfirmation.State, WaitConfirmation.Action, WaitConfirmation.Effect>(FEATURE_NAME, {
            // A null estimation has nothing to wait for: the sheet closes at once.
            val seconds = estimation?.let { Duration.between(OffsetDateTime.now(), it).seconds.coerceAtLeast(0) } ?: 0L
            countDown(WaitConfirmation.State.Content(estimation, seconds), showEffect, source)
        }, {
            WaitConfirmationBusinessLogic(showEffect, source)
        }) as T

    companion object {
        private const val FEATURE_NAME = "WaitConfirmation"
    }
}
