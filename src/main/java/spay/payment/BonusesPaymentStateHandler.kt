package spay.payment

internal class BonusesPaymentStateHandler(
    private val sPayRepository: SPayRepository,
    sPaySdkReducer: PaymentMarker,
    private val featuresHandler: SessionStateHolder
) : BaseUseCase() {

    companion object {
        // Clears the bonuses flags, falling back to the v2 feature when the first one is absent
        @JvmStatic
        fun BonusesPaymentStateHandler.resetBonusesFlags() {
            (featuresHandler.eventTypes[FlowTag.S_BONUSES_PAYMENT] as? BonusesFlags
                ?: featuresHandler.eventTypes[FlowTag.S_BONUSES_PAYMENT_V2] as? BonusesFlags)?.apply {
                // Only the first flags object found is cleared; when neither tag holds
                // BonusesFlags, nothing changes.
                canUse = false
                shown = false
            }
        }
    }
}
