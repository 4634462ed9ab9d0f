/*
 * Declares the payment operations as Kotlin suspend-style calls. Each one takes a request body
 * plus a Continuation and returns an Object that is either the result or COROUTINE_SUSPENDED.
 * Several operations share a request type, so the body class alone does not tell which call it
 * feeds.
 */
package spay.payment;

import kotlin.coroutines.Continuation;

import spay.sdk.domain.model.request.BindingSessionIdRequestBody;
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody;
import spay.sdk.domain.model.request.ConfirmOtpRequestBody;
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody;
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody;
import spay.sdk.domain.model.request.ListOfCardsRequestBody;
import spay.sdk.domain.model.request.PayBindingOtpRequestBody;
import spay.sdk.domain.model.request.PayOnlineRequestBody;
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody;
import spay.sdk.domain.model.request.PaymentOrderRequestBody;
import spay.sdk.domain.model.request.PaymentTokenRequestBody;
import spay.sdk.domain.model.request.SdkAuthRequestBody;
import spay.sdk.domain.model.request.SessionIdRequestBody;
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody;

public interface PaymentApi {

    /**
     * This is the only operation without a request body; it takes just the Continuation.
     */
    Object fetchSdkConfig(Continuation continuation);

    Object confirmBindingOtp(ConfirmBindingOtpRequestBody confirmBindingOtpRequestBody, Continuation continuation);

    /**
     * fetchBnplPlan and createBnplPayment both take PaymentBnplPlanRequestBody, so callers choose
     * the operation by method rather than by body type.
     */
    Object fetchBnplPlan(PaymentBnplPlanRequestBody paymentBnplPlanRequestBody, Continuation continuation);

    Object createBnplPayment(PaymentBnplPlanRequestBody paymentBnplPlanRequestBody, Continuation continuation);

    /**
     * fetchCardList and fetchCards share ListOfCardsRequestBody as well.
     */
    Object fetchCardList(ListOfCardsRequestBody listOfCardsRequestBody, Continuation continuation);

    /**
     * Uses the same PaymentTokenRequestBody type as payWithToken.
     */
    Object fetchPaymentToken(PaymentTokenRequestBody paymentTokenRequestBody, Continuation continuation);

    Object fetchSession(SessionIdRequestBody sessionIdRequestBody, Continuation continuation);

    Object authenticateSdk(SdkAuthRequestBody sdkAuthRequestBody, Continuation continuation);

    Object fetchCards(ListOfCardsRequestBody listOfCardsRequestBody, Continuation continuation);

    Object payBindingOtp(PayBindingOtpRequestBody payBindingOtpRequestBody, Continuation continuation);

    Object fetchBindingSession(BindingSessionIdRequestBody bindingSessionIdRequestBody, Continuation continuation);

    Object createOtp(CreateOtpSdkRequestBody createOtpSdkRequestBody, Continuation continuation);

    Object confirmOtp(ConfirmOtpRequestBody confirmOtpRequestBody, Continuation continuation);

    Object createBindingOtp(CreateBindingOtpRequestBody createBindingOtpRequestBody, Continuation continuation);

    Object createPaymentOrder(PaymentOrderRequestBody paymentOrderRequestBody, Continuation continuation);

    Object payOnline(PayOnlineRequestBody payOnlineRequestBody, Continuation continuation);

    Object fetchSpasiboBonuses(SpasiboBonusesRequestBody spasiboBonusesRequestBody, Continuation continuation);

    /**
     * Its last parameter is a TokenCallback where every other method here takes a Continuation.
     */
    Object payWithToken(PaymentTokenRequestBody paymentTokenRequestBody, TokenCallback tokenCallback);

}
