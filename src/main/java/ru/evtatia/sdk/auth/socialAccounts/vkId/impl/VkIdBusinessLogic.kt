/*
 * Reduces VK ID actions and never changes the state. Init runs authorization through the
 * interactor, and its result becomes the next action. Success and Cancel each emit the matching
 * effect and then return to waiting on source.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.march.Out

internal class VkIdBusinessLogic(
    private val showEffect: suspend (VkId.Effect) -> Unit,
    private val source: suspend () -> VkId.Action,
    private val context: Context,
    private val interactor: VkIdInteractor,
) : (VkId.State, VkId.Action) -> Out<VkId.State, VkId.Action> {
    override fun invoke(state: VkId.State, action: VkId.Action): Out<VkId.State, VkId.Action> = when (action) {
        is VkId.Action.Init -> Out(state) {
            input { interactor.authorize(context, action.params) }
        }
        is VkId.Action.Success -> Out(state) {
            effect { showEffect(VkId.Effect.Success(action.silentToken, action.uuid)) }
            // The state stays Progress, so the spinner remains until the activity reacts to the
            // effect.
            input(source)
        }
        VkId.Action.Cancel -> Out(state) {
            effect { showEffect(VkId.Effect.Cancel) }
            input(source)
        }
    }
}
