/*
 * Turns the payment session state into read-only StateFlows for the BNPL parts screen, and turns
 * the screen's UI events into analytics and reducer commands. The init block first checks that a
 * pay strategy is set, then derives the cards, plan, offer, approval, selected tool, readiness and
 * agreement flows, each chained from the ones before it. Most flows use WhileSubscribed with a
 * null start, so their value stays null until something collects them. onEvent reads those current
 * values, so a pay or card click works on whatever the screen has collected so far.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody.PaymentToolInfo.Tool

internal class BnplViewModel2(
    metricFacade: MetricFacade,
    sPayDataContract: SessionMarker,
    private val sPayStorage: ScreenModel,
    private val sPaySdkReducer: PaymentMarker,
    private val featuresHandler: SessionStateHolder,
    private val authHandler: AuthHandler,
    private val getAgreementLinksTitlesUseCase: GetAgreementLinksTitlesUseCase
) : BaseViewModel(
    metricFacade,
    sPayDataContract,
    sPaySdkReducer
) {

    /**
     * CardClick sends this as the target strategy in a PayStrategyCommand when there is more than
     * one card.
     */
    private val initialPayStrategy = BnplPartsScreen

    val contractFlow: StateFlow<BnplContract?>
    val paymentPlanFlow: StateFlow<PaymentPlanBnplResponseBody?>
    val cardsFlow: StateFlow<ListOfCardsResponseBody?>
    val planFlow: StateFlow<PaymentPlanBnplResponseBody?>
    val offerFlow: StateFlow<BnplOffer?>
    val selectedToolFlow: StateFlow<Tool?>
    val combinedFlow: StateFlow<Pair<ListOfCardsResponseBody, Tool>?>
    val readyFlow: StateFlow<Boolean?>
    val agreementFlow: StateFlow<Pair<BnplAgreement?, FormattedOffer?>?>

    init {
        val screenState = sPayDataContract as PaymentScreenState
        val sessionState = screenState.sessionState
        // Wraps the contract data present at construction, so this flow never changes afterwards.
        contractFlow = MutableStateFlow(screenState.contractData).asStateFlow()
        paymentPlanFlow = screenState.paymentPlanState

        // Fails when the pay strategy has not been set yet
        (dataContract as PaymentScreenState).payStrategy.value as PayStrategy
        SyncFlags.isSynced = false

        cardsFlow = sessionState
            .mapLatest { it.listOfCards }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        planFlow = sessionState
            .mapLatest { it.bnplPaymentPlan }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        offerFlow = planFlow
            .mapLatest { plan -> plan?.let { BnplOffer(it) } }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        val hasOffer = offerFlow
            .mapLatest { offer -> offer != null }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        val isApproved = sessionState
            .mapLatest { it.isBnplApproved }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        sessionState
            .map { it.listOfCards }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // The first tool in the card list is the selection; a null or empty list gives null.
        selectedToolFlow = cardsFlow
            .mapLatest { cards -> cards?.paymentToolInfo?.toolList?.firstOrNull() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // Emits only once both the cards and a tool are non-null, and after that keeps its last
        // pair rather than going back to null.
        combinedFlow = cardsFlow.filterNotNull()
            .combine(selectedToolFlow.filterNotNull()) { cards, tool -> cards to tool }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        // True only when both sides are true; for example, an offer with approval still null gives
        // false.
        readyFlow = hasOffer
            .combine(isApproved) { offerReady, approved -> offerReady == true && approved == true }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

        val agreement = planFlow
            .mapLatest { plan -> plan?.let { BnplAgreement(it) } }
            .stateIn(viewModelScope, SharingStarted.c(), null)

        // Follows the plan, so agreementFlow carries the formatted offer once the plan arrives.
        val offerText = planFlow.mapLatest { plan -> plan?.offerText?.let { OfferMapper.map(it) } }

        // offerText is a plain flow, so the pair appears only after both agreement and offerText
        // have emitted at least once.
        agreementFlow = agreement
            .combine(offerText) { agreementData, offer -> agreementData to offer }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    }

    fun onEvent(event: BnplEvent) {
        when (event) {
            is PayClick -> {
                metricFacade.send(
                    AnalyticsEvent(
                        action = AnalyticsAction.TOUCH_PAY,
                        screenType = ScreenType.BNPL_PARTS_VIEW,
                        eventCode = EventCode.TOUCH
                    )
                )
                // Returns without dispatching if no tool is selected or the card list is missing;
                // the analytics event above has already been sent.
                val selectedTool = selectedToolFlow.value ?: return
                val toolList = cardsFlow.value?.paymentToolInfo?.toolList ?: return
                // Finds the card again in the current list by card number; first throws if no card
                // matches.
                val tool = toolList.first { it.cardNumber == selectedTool.cardNumber }
                // BNPL counts as enabled only when the feature is on for both user-initiated and
                // system-initiated actions.
                val isBnplEnabled = featuresHandler.isFeatureEnabled(FlowTag.BNPL, ActionInitiator.BY_USER) &&
                    featuresHandler.isFeatureEnabled(FlowTag.BNPL, ActionInitiator.BY_SYSTEM)
                // The refresh state comes from the auth handler only when the REFRESH_TOKEN
                // feature is enabled; otherwise it is false.
                val isRefreshAvailable = if (featuresHandler.isFeatureEnabled(FlowTag.REFRESH_TOKEN, null)) {
                    (authHandler as DefaultAuthHandler).isRefreshed
                } else {
                    false
                }
                (sPaySdkReducer as PaymentReducer).dispatch(BnplPay(isRefreshAvailable, tool, isBnplEnabled, null))
            }
            is ReloadEvent -> {
                // Reloads storage in a coroutine tied to the view model, so the reload is
                // cancelled if the view model is cleared.
                viewModelScope.launch(Dispatchers.b()) {
                    sPayStorage.reload()
                }
            }
            is CardClick -> {
                val toolCount = cardsFlow.value?.paymentToolInfo?.toolList?.size ?: 0
                // With one card or none, for example toolCount 1, the click does nothing: it sends
                // no metric and no command.
                if (toolCount > 1) {
                    metricFacade.send(
                        AnalyticsEvent(
                            action = AnalyticsAction.TOUCH_CARD,
                            screenType = ScreenType.BNPL_PARTS_VIEW,
                            eventCode = EventCode.TOUCH
                        )
                    )
                    (sPaySdkReducer as PaymentReducer).dispatch(PayStrategyCommand(initialPayStrategy, null, false))
                }
            }
            is ApproveBnpl -> {
                val isApproved = event.approved
                (dataContract as PaymentScreenState).isLoadingFlow.value = isApproved
                metricFacade.send(
                    AnalyticsEvent(
                        action = AnalyticsAction.TOUCH_APPROVE_BNPL,
                        screenType = ScreenType.BNPL_PARTS_VIEW,
                        eventCode = EventCode.TOUCH
                    )
                )
            }
            is AgreementClick -> {
                // Type 0 logs a contract view and type 1 logs an agreement view; any other type
                // sends no metric, but the agreement URL is still dispatched.
                when (event.type) {
                    0 -> {
                        metricFacade.send(
                            AnalyticsEvent(
                                action = AnalyticsAction.TOUCH_CONTRACT_VIEW,
                                screenType = ScreenType.BNPL_PARTS_VIEW,
                                eventCode = EventCode.TOUCH
                            )
                        )
                    }
                    1 -> {
                        metricFacade.send(
                            AnalyticsEvent(
                                action = AnalyticsAction.TOUCH_AGREEMENT_VIEW,
                                screenType = ScreenType.BNPL_PARTS_VIEW,
                                eventCode = EventCode.TOUCH
                            )
                        )
                    }
                }
                (sPaySdkReducer as PaymentReducer).dispatch(ShowAgreement(event.url))
            }
        }
    }
}
