package spay.payment;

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

    Object fetchSdkConfig(h8.c_2 continuation);

    Object confirmBindingOtp(ConfirmBindingOtpRequestBody confirmBindingOtpRequestBody, h8.c_2 continuation);

    Object fetchBnplPlan(PaymentBnplPlanRequestBody paymentBnplPlanRequestBody, h8.c_2 continuation);

    Object createBnplPayment(PaymentBnplPlanRequestBody paymentBnplPlanRequestBody, h8.c_2 continuation);

    Object fetchCardList(ListOfCardsRequestBody listOfCardsRequestBody, h8.c_2 continuation);

    Object fetchPaymentToken(PaymentTokenRequestBody paymentTokenRequestBody, h8.c_2 continuation);

    Object fetchSession(SessionIdRequestBody sessionIdRequestBody, h8.c_2 continuation);

    Object authenticateSdk(SdkAuthRequestBody sdkAuthRequestBody, h8.c_2 continuation);

    Object fetchCards(ListOfCardsRequestBody listOfCardsRequestBody, h8.c_2 continuation);

    Object payBindingOtp(PayBindingOtpRequestBody payBindingOtpRequestBody, h8.c_2 continuation);

    Object fetchBindingSession(BindingSessionIdRequestBody bindingSessionIdRequestBody, h8.c_2 continuation);

    Object createOtp(CreateOtpSdkRequestBody createOtpSdkRequestBody, h8.c_2 continuation);

    Object confirmOtp(ConfirmOtpRequestBody confirmOtpRequestBody, h8.c_2 continuation);

    Object createBindingOtp(CreateBindingOtpRequestBody createBindingOtpRequestBody, h8.c_2 continuation);

    Object createPaymentOrder(PaymentOrderRequestBody paymentOrderRequestBody, h8.c_2 continuation);

    Object payOnline(PayOnlineRequestBody payOnlineRequestBody, h8.c_2 continuation);

    Object fetchSpasiboBonuses(SpasiboBonusesRequestBody spasiboBonusesRequestBody, h8.c_2 continuation);

    Object payWithToken(PaymentTokenRequestBody paymentTokenRequestBody, TokenCallback tokenCallback);

}
