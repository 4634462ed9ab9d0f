/*
 * Builds the VK ID RuntimeViewModel. Its start step shows Progress and sets the SDK up through the
 * interactor, and every later action goes to VkIdBusinessLogic.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

/** Starts by setting the VK ID SDK up; [context] is the application's. */
internal class VkIdViewModelFactory(
    private val context: Context,
    private val interactor: VkIdInteractor,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: whatever modelClass is requested, this returns a RuntimeViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RuntimeViewModel<VkId.State, VkId.Action, VkId.Effect>(FEATURE_NAME, {
            Out(VkId.State.Progress) { input { interactor.initVkSdk(context) } }
        }, {
            VkIdBusinessLogic(showEffect, source, context, interactor)
        }) as T

    companion object {
        /**
         * Feature name passed to RuntimeViewModel.
         */
        private const val FEATURE_NAME = "VkId"
    }
}
