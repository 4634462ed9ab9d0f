/*
 * Reads the fraud review outcome from the screen storage, exposes a nullable string state, and
 * starts an observation job when the view model is created.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class FraudMonReviewViewModel(
    metricFacade: MetricFacade,
    sPayDataContract: SessionMarker,
    clearSdkUtil: ClearSdkUtil,
    sPaySdkReducer: PaymentMarker,
    sPayStorage: ScreenModel,
) : BaseViewModel(
    metricFacade,
    sPayDataContract,
    clearSdkUtil,
    sPaySdkReducer,
) {

    /**
     * Requires the storage to be a ScreenModelImpl whose current outcome is a FraudReview, or the
     * cast throws during construction.
     */
    val safty: FraudReview =
        (sPayStorage as ScreenModelImpl).state.value.outcome as FraudReview
    val _state = MutableStateFlow<String?>(null)
    val state: StateFlow<String?> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            ObserveFraudMonReviewJob(this@FraudMonReviewViewModel)
        }
    }
}
