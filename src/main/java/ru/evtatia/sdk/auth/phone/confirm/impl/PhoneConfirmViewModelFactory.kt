/*
 * Creates the SMS code screen's RuntimeViewModel, starting in an empty Content state with a
 * PhoneConfirmBusinessLogic reducer. Unlike the password factories it holds no process id, since
 * each request action carries its own.
 */
package ru.evtatia.sdk.auth.phone.confirm.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class PhoneConfirmViewModelFactory(
    private val interactor: PhoneConfirmInteractor,
    private val analyticsLogger: PhoneConfirmAnalyticsLogger?
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read; the result is cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>(FEATURE_NAME, {
            Out(PhoneConfirm.State.Content()) { input { showState(state) } }
        }, {
            PhoneConfirmBusinessLogic(showEffect, source, interactor, analyticsLogger)
        }) as T

    companion object {
        private const val FEATURE_NAME = "PhoneConfirm"
    }
}
