/*
 * Tries handlers in list order with full-emission auth mode and returns the first handled result.
 * A handler that accepts but does not handle falls through to the next, and an empty list or no
 * success yields Reset.
 */
package spay.payment

import spay.sdk.RedirectActivity

class PaymentMethodSelector {

    suspend fun selectFirstAccepted(
        handlers: List<RedirectHandler>,
        activity: RedirectActivity): ActionDispatch {
        for (handler in handlers) {
            if (handler.canHandle(activity)) {
                val result = handler.handle(activity, AuthMode.AUTH_FOR_FULL_EMISSION)
                if (result.isHandled()) return result
            }
        }
        return Reset()
    }

}
