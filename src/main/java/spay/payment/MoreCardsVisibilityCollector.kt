/*
 * Applies each emitted Boolean to both more-cards icons, selected card and compound wallet: true
 * shows them, false sets them GONE.
 */
package spay.payment

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class MoreCardsVisibilityCollector(
    private val binding: OrderLayoutBinding,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        binding.spaySloIncludeSelectedCard.spaySilscIvMoreCards.isVisible = value
        binding.spaySloIncludeCompoundWallet.compoundWalletIvMoreCards.isVisible = value
    }
}
