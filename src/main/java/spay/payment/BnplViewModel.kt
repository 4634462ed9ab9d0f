/*
 * Exposes the BNPL payment screen as a set of StateFlows and turns the screen's UI events into
 * metrics, state writes, reducer actions and launched coroutines. At construction it reads the
 * shared PaymentScreenState and builds each flow from the screen data or from an earlier flow,
 * with a mapper or block object. It shares the flows in viewModelScope, and handleEvent is the
 * single entry point for user and lifecycle events.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

internal class BnplViewModel(
    metricFacade: MetricFacade,
    sPayDataContract: SessionMarker,
    sPayStorage: ScreenModel,
    sPaySdkReducer: PaymentMarker,
    featuresHandler: SessionStateHolder,
    getAgreementLinksTitlesUseCase: GetAgreementLinksTitlesUseCase
) : BaseViewModel(metricFacade, sPayDataContract, sPaySdkReducer) {

    val sdkReducer = sPaySdkReducer
    val featuresHandler = featuresHandler
    val agreementLinksTitlesUseCase = getAgreementLinksTitlesUseCase
    /**
     * Holds the snapshot as read at construction; the mutable flow behind it is not kept, so its
     * value does not change afterwards.
     */
    val snapshotFlow: StateFlow<Any?>
    internal val bnplResponseFlow: StateFlow<PaymentPlanBnplResponseBody?>
    internal val derivedBnplResponse: StateFlow<Any?>
    val bnplSelectedOption: StateFlow<Any?>
    val agreementLinks: StateFlow<Any?>
    val isApprovalLoading: StateFlow<*>
    val isApproveEnabled: StateFlow<Boolean>

    init {
        val bnplState = sPayDataContract as PaymentScreenState
        val screenData = bnplState.screenData
        snapshotFlow = MutableStateFlow(bnplState.snapshot).asStateFlow()
        // Flows shared with WhileSubscribed hold null (false for isApproveEnabled) until first
        // computed and stop upstream work when no collector remains; each flow must be assigned
        // before a later one reads it, so this order is fixed.
        bnplResponseFlow = mb.h.H(screenData, BnplResponseMapper())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        derivedBnplResponse = mb.h.H(bnplResponseFlow, BnplFlowMapper())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        val offerTextFlow = mb.h.H(derivedBnplResponse, OfferFlowMapper())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        // PaymentPlanMapper receives this view model while init is still running, so fields
        // assigned later in init are not yet set when it is built.
        val paymentPlanFlow = mb.h.H(bnplResponseFlow, PaymentPlanMapper(this))
            .stateIn(viewModelScope, mb.k0_2.a.c(), null)
        // Follows the response, so the selected option gets its offer text once it arrives.
        val offerText = bnplResponseFlow.map { response -> response?.offerText?.let { parseOfferText(it) } }
        bnplSelectedOption = mb.h.m(
            paymentPlanFlow,
            offerText,
            MergeOfferTextBlock()
        )
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        // Built from the screen data directly rather than from the response chain, then paired
        // with offerTextFlow to produce agreementLinks.
        val isAgreementEnabled = mb.h.H(screenData, BnplAgreementMapper())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        agreementLinks = mb.h.m(
            offerTextFlow,
            isAgreementEnabled,
            BnplLinksBlock()
        ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        isApprovalLoading = bnplState.isLoadingFlow
        isApproveEnabled = mb.h.H(isApprovalLoading, ApprovalGate())
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)
        // Casting sPayStorage throws ClassCastException unless it is SPayStorageImpl; a status
        // other than InitializedState aborts construction with InvalidStateException carrying the
        // state's text, after all flows already exist.
        val storage = sPayStorage as SPayStorageImpl
        if (storage.state.value.status !is InitializedState) {
            throw InvalidStateException(storage.state.value.toString())
        }
    }

    fun handleEvent(event: BnplEvent) {
        when (event) {
            // Proceed and retry each launch a new coroutine in viewModelScope, so repeated events
            // start separate runs that are cancelled with the view model.
            BnplProceed -> viewModelScope.launch(jb.d1_2.b(), block = BnplProceedBlock(this))
            BnplRetry -> viewModelScope.launch(jb.d1_2.b(), block = BnplRetryBlock(this))
            BnplViewAppeared -> metricFacade.sendEvent(
                MetricEvent(MetricEventName.LC_BNPL_VIEW_APPEARED, MetricScreen.BNPL_VIEW, MetricEventType.LC)
            )
            BnplViewDisappeared -> metricFacade.sendEvent(
                MetricEvent(MetricEventName.LC_BNPL_VIEW_DISAPPEARED, MetricScreen.BNPL_VIEW, MetricEventType.LC)
            )
            is AgreementLinkClicked -> {
                // Only indices 0 and 1 send a metric; any other index sends none, but the link
                // still goes to the reducer afterwards.
                when (event.linkIndex) {
                    0 -> metricFacade.sendEvent(
                        MetricEvent(MetricEventName.TOUCH_CONTRACT_VIEW, MetricScreen.BNPL_VIEW, MetricEventType.TOUCH)
                    )
                    1 -> metricFacade.sendEvent(
                        MetricEvent(MetricEventName.TOUCH_AGREEMENT_VIEW, MetricScreen.BNPL_VIEW, MetricEventType.TOUCH)
                    )
                }
                (sdkReducer as PaymentReducer).reduce(OpenAgreementLink(event.link))
            }
            is BnplApprovalChanged -> {
                (sPayDataContract as PaymentScreenState).isBnplApproved.value = event.isApproved
                // Sent after the state write and for both true and false, so the metric does not
                // say which way the approval moved.
                metricFacade.sendEvent(
                    MetricEvent(MetricEventName.TOUCH_APPROVE_BNPL, MetricScreen.BNPL_VIEW, MetricEventType.TOUCH)
                )
            }
        }
    }

}
