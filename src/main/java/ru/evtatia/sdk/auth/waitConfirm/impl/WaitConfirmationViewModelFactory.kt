/*
 * Builds the WaitConfirmation RuntimeViewModel. The start step computes the seconds left until
 * estimation and enters countDown, and each later Tick is handled by
 * WaitConfirmationBusinessLogic.
 */
package ru.evtatia.sdk.auth.waitConfirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.ui.compose.secondsUntil
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmation
import ru.evtatia.sdk.march.RuntimeViewModel

internal class WaitConfirmationViewModelFactory(
    private val estimation: OffsetDateTime?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<WaitConfirmation.State, WaitConfirmation.Action, WaitConfirmation.Effect>(FEATURE_NAME, {
            // A null estimation has nothing to wait for: the sheet closes at once.
            val seconds = secondsUntil(estimation)
            // Example: an estimation 5 s away starts the state at 5, and after five Ticks it
            // reaches 0 and closes. An estimation that has already passed gives 0 and also closes
            // at once.
            countDown(WaitConfirmation.State.Content(estimation, seconds), showEffect, source)
        }, {
            WaitConfirmationBusinessLogic(showEffect, source)
        }) as T

    companion object {
        /**
         * Feature name passed to RuntimeViewModel.
         */
        private const val FEATURE_NAME = "WaitConfirmation"
    }
}
