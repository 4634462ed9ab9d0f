/*
 * Holds the state of one payment screen: the raw server responses for session, cards and BNPL
 * plan, kept as nullable fields, plus StateFlows that the UI reads. setCardsResponse,
 * setBnplResponse and setPartsPaymentPlan each store a response, push its data into the matching
 * flow and rebuild screenDataFlow from the stored cards and plan together. resetByType clears
 * chosen groups of fields and flows. The getters fall back to defaults such as "-1" or 0L when
 * nothing is stored.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import spay.sdk.domain.model.FraudMonInfo
import spay.sdk.domain.model.HelperScenario
import spay.sdk.domain.model.MerchantData
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PartsPaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.SessionIdResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.mapToPaymentPlanBnplResponseBody

class PaymentScreenState(
    contractScope: CoroutineScope
) : SessionMarker {

    var sessionResponse: ContentResponse.Success<SessionIdResponseBody>? = null
    var cardsResponse: ContentResponse.Success<ListOfCardsResponseBody>? = null
    var bnplResponse: ContentResponse.Success<PaymentPlanBnplResponseBody>? = null
    /**
     * Records the section flag passed with the last cards response. getSuccessCardsFor returns the
     * cards only when the caller's flag equals it, and null matches only null.
     */
    private var additionalCardsFlag: Boolean? = null
    @JvmField
    var merchantData: MerchantData? = null
    var sessionKey: String? = null
    var secondaryKey: String? = null

    /**
     * Reset to false only by the all case of resetByType.
     */
    var fraudChecked = false
    var fraudMonInfo: FraudMonInfo? = null

    /**
     * No resetByType case touches this, so it survives every reset.
     */
    var retryCount = 0

    var helperScenario: HelperScenario? = null

    var pendingActions = ActionQueue<suspend () -> Unit>()

    val selectedCardFlow = MutableStateFlow<ListCards.ListCard?>(null)
    val isLoadingFlow = MutableStateFlow<Boolean>(true)

    val isLoading = isLoadingFlow.asStateFlow()

    val screenDataFlow = MutableStateFlow<OrderScreenDataResponse?>(null)
    val screenData = screenDataFlow.asStateFlow()

    val sessionFlow = MutableStateFlow<SessionIdResponseBody?>(null)
    val errorFlow = MutableStateFlow<String?>(null)
    /**
     * Created while bnplResponse is still null, so this flow and cardsFlow both start at null and
     * are filled only by the setters.
     */
    val paymentPlanFlow = MutableStateFlow(bnplResponse?.data)
    val cardsFlow = MutableStateFlow(cardsResponse?.data)
    val bannerListFlow = MutableStateFlow<List<ListOfCardsResponseBody.PromoInfo.BannerData>?>(null)

    val merchantInfoFlow = MutableStateFlow<ListOfCardsResponseBody.MerchantInfo?>(null)
    val merchantInfo = merchantInfoFlow.asStateFlow()
    val defaultValue = ""

    val seenCardIds = mutableSetOf<String>()

    fun getSuccessCardsFor(additionalProductsSectionFlag: Boolean?): ContentResponse.Success<ListOfCardsResponseBody>? =
        cardsResponse?.takeIf { additionalCardsFlag == additionalProductsSectionFlag }

    fun getToolList(): List<ListOfCardsResponseBody.PaymentToolInfo.Tool>? =
        cardsResponse?.data?.paymentToolInfo?.toolList

    /**
     * Starts at "-1", the same value getSessionId returns when no session is stored.
     */
    val sessionIdFlow = MutableStateFlow("-1")

    val bonusAmountFlow = MutableStateFlow(0)
    val bonusAmount = bonusAmountFlow.asStateFlow()
    val bonusesFlow = MutableStateFlow(Bonuses())
    val bonuses = bonusesFlow.asStateFlow()

    val payStrategyFlow = MutableStateFlow<PayStrategy>(PayStrategy.BasePay)
    val payStrategy = payStrategyFlow.asStateFlow()

    /**
     * Like retryCount, this is left unchanged by every resetByType case.
     */
    var lastSessionId: String = ""

    /**
     * Only the all case pushes null into paymentPlanFlow and cardsFlow; the other cases clear
     * stored responses but leave those flows holding their last data. Every case except
     * refreshedCards also clears the selected card.
     */
    fun resetByType(type: ResetType) {
        when (type) {
            ResetType.session -> {
                sessionResponse = null
                selectedCardFlow.value = null
            }
            ResetType.cards -> {
                cardsResponse = null
                selectedCardFlow.value = null
                errorFlow.value = null
            }
            ResetType.bnpl -> {
                bnplResponse = null
                selectedCardFlow.value = null
            }
            // Clears the session, cards, plan, screen data and session key, but keeps the fraud,
            // bonus and merchant fields.
            ResetType.selected_card -> {
                sessionResponse = null
                cardsResponse = null
                bnplResponse = null
                selectedCardFlow.value = null
                setScreenData(null)
                sessionKey = null
                errorFlow.value = null
            }
            ResetType.all -> {
                // tryEmit on a MutableStateFlow always succeeds, so this acts like assigning null
                // to value.
                paymentPlanFlow.tryEmit(null)
                cardsFlow.tryEmit(null)
                sessionResponse = null
                cardsResponse = null
                bnplResponse = null
                selectedCardFlow.value = null
                setScreenData(null)
                sessionKey = null
                errorFlow.value = null
                fraudChecked = false
                fraudMonInfo = null
                bonusAmountFlow.value = 0
                bonusesFlow.value = Bonuses()
                merchantData = null
            }

            ResetType.refreshedCards -> {
                merchantData = null
            }


        }

    }

    fun setCardsResponse(
        newCardsResponse: ContentResponse.Success<ListOfCardsResponseBody>,
        isAdditionalProductsSection: Boolean?,
    ) {
        // The flag is stored before the screen data is built, so getSuccessCardsFor below always
        // matches and returns these cards.
        cardsResponse = newCardsResponse
        additionalCardsFlag = isAdditionalProductsSection

        // A response without promo or merchant info sets these flows to null instead of keeping
        // the old values.
        bannerListFlow.value = newCardsResponse.data?.promoInfo?.bannerList
        merchantInfoFlow.value = newCardsResponse.data?.merchantInfo
        cardsFlow.tryEmit(cardsResponse!!.data)
        // moreThanOneCard stays true if the earlier screen data had it. Otherwise additionalCards
        // decides when present, and the tool count is used only when additionalCards is null: null
        // with three tools gives true, false with three tools gives false. Null response data sets
        // the screen data to null.
        screenDataFlow.value =
            getSuccessCardsFor(isAdditionalProductsSection)?.data?.let {
                OrderScreenDataResponse(
                    listOfCardsResponseBody = it,
                    paymentPlanBnplResponseBody = bnplResponse?.data,
                    spasiboBonusesResponseBody = null,
                    // без флага дополнительных карт решает число карт в списке
                    moreThanOneCard = screenData.value?.moreThanOneCard == true ||
                            (it.paymentToolInfo.additionalCards
                                ?: (it.paymentToolInfo.toolList?.let { toolList -> toolList.size > 1 } == true)),
                )
            }
    }

    fun setPartsPaymentPlan(partsPaymentPlanBnplResponseBody: PartsPaymentPlanBnplResponseBody) {
        // The parts plan is converted to the full plan type, so both plan setters feed the same
        // field and flow.
        bnplResponse = ContentResponse.Success(
            data = mapToPaymentPlanBnplResponseBody(
                partsPaymentPlanBnplResponseBody
            )
        )
        paymentPlanFlow.tryEmit(bnplResponse!!.data)
        // The cards are looked up with flag false, so cards stored with a true or null section
        // flag give null here and replace the previous screen data. moreThanOneCard is not passed,
        // so it takes the constructor's default.
        screenDataFlow.value =
            getSuccessCardsFor(
                additionalProductsSectionFlag = false
            )?.data?.let {
                OrderScreenDataResponse(
                    listOfCardsResponseBody = it,
                    paymentPlanBnplResponseBody = bnplResponse?.data,
                    spasiboBonusesResponseBody = null
                )
            }
    }

    fun setBnplResponse(paymentPlanBnplResponseBody: ContentResponse.Success<PaymentPlanBnplResponseBody>) {
        bnplResponse = paymentPlanBnplResponseBody
        paymentPlanFlow.tryEmit(paymentPlanBnplResponseBody.data)
        // Same rebuild as in setPartsPaymentPlan, again producing screen data only for cards
        // stored with flag false.
        screenDataFlow.value =
            getSuccessCardsFor(
                additionalProductsSectionFlag = false
            )?.data?.let {
                OrderScreenDataResponse(
                    listOfCardsResponseBody = it,
                    paymentPlanBnplResponseBody = bnplResponse?.data,
                    spasiboBonusesResponseBody = null
                )
            }
    }

    fun setScreenData(orderScreenDataResponse: OrderScreenDataResponse?) {
        // Copies onto the current screen data, so a non-null argument leaves screenData null when
        // it was null; only an existing value gets updated.
        if (orderScreenDataResponse != null) {
            screenDataFlow.value =
                screenData.value?.copy(
                    listOfCardsResponseBody = orderScreenDataResponse.listOfCardsResponseBody,
                    paymentPlanBnplResponseBody = orderScreenDataResponse.paymentPlanBnplResponseBody,
                    spasiboBonusesResponseBody = orderScreenDataResponse.spasiboBonusesResponseBody,
                    moreThanOneCard = orderScreenDataResponse.listOfCardsResponseBody.paymentToolInfo.let {
                        // Unlike setCardsResponse, additionalCards false does not win here: false
                        // with two tools gives true, and the previous moreThanOneCard is not kept.
                        it.additionalCards == true ||
                                it.toolList?.let { toolList -> toolList.size > 1 } == true
                    }
                )
        } else {
            screenDataFlow.value = null
        }
    }

    fun getSessionId(): String {
        return sessionResponse?.data?.sessionId ?: "-1"
    }

    fun getSessionData(): SessionIdResponseBody? {
        return sessionResponse?.data
    }

    /**
     * runCatching catches the throw, so a missing merchantData yields null, the same result as
     * returning the field directly.
     */
    fun getMerchantData(): MerchantData? = runCatching {
        merchantData
            ?: throw MerchantDataNotFoundException
    }.getOrNull()

    /**
     * Walks from the screen data to the first BNPL payment; a missing link or an empty payments
     * list gives 0L. With payments of 2500 and 2500, for example, it returns 2500.
     */
    fun getFirstPaymentAmount(): Long {
        return screenData.value
            ?.paymentPlanBnplResponseBody
            ?.graphBnpl
            ?.payments
            ?.firstOrNull()
            ?.amount
            ?: 0L

    }
}
