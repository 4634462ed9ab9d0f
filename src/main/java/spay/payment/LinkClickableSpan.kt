/*
 * Makes a link in fragment text clickable: a tap sends LinkClickedEvent with the link's position
 * and url to the fragment's view model, and the link is drawn green without underline.
 */
package spay.payment

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import ru.evtatia.sdk.kassa.payments.R

class LinkClickableSpan(
    val fragment: SPayFragment,
    val position: Int,
    val url: String,
) : ClickableSpan() {
    /**
     * The fragment's view model must be an EventViewModel, or the cast throws on click.
     */
    override fun onClick(widget: View) {
        (fragment.viewModel as EventViewModel).handleEvent(LinkClickedEvent(position, url))
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ResourcesCompat.getColor(
            fragment.resources,
            R.color.spay_main_bank_green_color, null
        )
        ds.isUnderlineText = false
    }
}
