/*
 * Binds an AmountItem into its row, showing its amount and total through AmountFormatter with the
 * row's context; the item's hashCode serves as its id.
 */
package spay.payment

class AmountItemDelegate :
    ViewTypeDelegateAdapter.BaseItemDelegate<AmountItem, ItemAmountBinding>(ItemAmountBinding::inflate) {

    override fun bind(binding: ItemAmountBinding, item: AmountItem) = with(binding) {
        val context = root.context

        amountView.text = AmountFormatter.format(item.amount, context)
        totalView.text = AmountFormatter.format(item.total, context)
    }

    override fun isForViewType(item: Any): Boolean = item is AmountItem

    override fun AmountItem.getItemId() = this.hashCode()
}
