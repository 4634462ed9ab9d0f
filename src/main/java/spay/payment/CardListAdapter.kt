/*
 * Binds card list items into card selection views that are always drawn inactive: gray title and
 * description, a faded logo, and a click that only shakes the content. bindItem casts the binding
 * and hands off to bindCard, which fills each view from the item's resources and texts.
 */
package spay.payment

import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import ru.evtatia.sdk.kassa.payments.R

class CardListAdapter(
    val highlighted: Boolean,
    cardPositionListener: CardPositionListener
) : BindingAdapterDelegate<CardListItem>(CardSelectionItemBinding::inflate) {

    /**
     * Ids come from the item's hashCode, so items whose hashes are equal share an id.
     */
    override fun getItemId(item: CardListItem): Int = item.hashCode()

    override fun bindItem(binding: ViewBinding, item: CardListItem) {
        val cardSelectionItemBinding = binding as CardSelectionItemBinding
        bindCard(cardSelectionItemBinding, item)
    }

    override fun isItemOfType(item: Any): Boolean = item is CardListItem

    fun bindCard(binding: CardSelectionItemBinding, cardItem: CardListItem) {
        val context = binding.spayRicsCardLogoCv.context
        val colorGray = ContextCompat.getColor(context, R.color.spay_listcards_inactive_text_color)
        // Loaded on every bind, so each card's click listener plays its own Animation instance.
        val shake = AnimationUtils.loadAnimation(context, R.anim.spay_shake)

        val cardView: CardView = binding.cardView
        cardView.setCardBackgroundColor(
            ResourcesCompat.getColor(
                cardView.resources,
                cardItem.backgroundColorRes,
                null
            )
        )

        binding.spayRicsIvStatus.setImageResource(cardItem.statusIconRes)

        val cardTitleView: TextView = binding.spayRicsTvCardTitle
        cardTitleView.text = cardItem.title.resolveText(context)
        cardTitleView.setTextColor(colorGray)

        // A null quantity becomes 0, both for picking the plural form and as the number shown;
        // quantity 3, for example, picks the form for 3 and inserts 3.
        val cardDescriptionView: TextView = binding.spayRicsTvCardDescription

        // with quantity
        cardItem.pluralsRes?.let { stringFormat ->
            val quantityString = context.resources.getQuantityString(
                stringFormat,
                cardItem.quantity ?: 0,
                cardItem.quantity ?: 0
            )
            // Argument order must match the placeholders in textRes: simple items get amountText
            // then the quantity text, others get amount, amountText, then the quantity text.
            cardDescriptionView.text = if (cardItem.isSimple) {
                context.getString(cardItem.textRes, cardItem.amountText, quantityString)
            } else {
                context.getString(
                    cardItem.textRes,
                    cardItem.amount,
                    cardItem.amountText,
                    quantityString
                )
            }
        } ?: run {
            // no quantity
            cardDescriptionView.text = if (cardItem.isSimple) {
                context.getString(cardItem.textRes, cardItem.amountText)
            } else {
                context.getString(cardItem.textRes, cardItem.amount, cardItem.amountText)
            }
        }

        cardDescriptionView.setTextColor(colorGray)

        binding.spayRicsCardLogoCv.setLogo(cardItem.logo)
        // A fixed low alpha keeps the logo faded for every card.
        binding.spayRicsCardLogoCv.alpha = 0.3f

        // A missing bonus shows as 0; highlighted comes from the adapter, so all cards share it.
        binding.spaySbcvBonus.setBonus(cardItem.bonus ?: 0, highlighted)

        val contentContainer = binding.spayRicsClContentContainer
        contentContainer.setOnClickListener {
            startShakeAnimation(contentContainer, shake)
        }
    }

    companion object {

        private fun startShakeAnimation(
            constraintLayout: ConstraintLayout,
            shakeAnimation: Animation
        ) {
            constraintLayout.startAnimation(shakeAnimation)
        }
    }
}
