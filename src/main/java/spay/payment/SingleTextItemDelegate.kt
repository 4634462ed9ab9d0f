/*
 * Binds a SingleTextItem into its row, formatting its value with AmountFormatter; the id is the
 * value's hashCode, so items with equal values share an id.
 */
package spay.payment

class SingleTextItemDelegate :
    ViewTypeDelegateAdapter.BaseItemDelegate<SingleTextItem, ItemSingleTextBinding>(ItemSingleTextBinding::inflate) {

    override fun bind(binding: ItemSingleTextBinding, item: SingleTextItem) = with(binding) {
        val context = root.context
        textView.text = AmountFormatter.format(item.value, context)
    }

    override fun isForViewType(item: Any): Boolean = item is SingleTextItem

    override fun SingleTextItem.getItemId() = this.value.hashCode()
}
