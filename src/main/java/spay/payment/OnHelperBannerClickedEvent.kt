/*
 * Error event carrying the HtmlSpanned content of a tapped helper banner.
 */
package spay.payment

data class OnHelperBannerClickedEvent(val bannerData: HtmlSpanned) :
    BaseErrorEvent()
