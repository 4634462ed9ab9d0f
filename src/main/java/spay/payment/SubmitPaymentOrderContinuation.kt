/*
 * Submits a payment order: it dispatches a loading action, calls the repository, maps the response
 * to one reducer action and dispatches that. Success routes to the success screen, while failures
 * become an API error state, a bad-request route, a no-internet error that can resubmit, a retry
 * or exhausted-retries route, or a generic system error.
 */
package spay.payment

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal suspend fun submitPaymentOrder(
    interactor: PaymentOrderInteractor,
    params: PaymentOrderParams,
    dispatcher: CoroutineDispatcher,
) {
    (interactor.reducer as PaymentMarkerImpl).dispatch(LoadingAction(DefaultLoading()))
    val response = (interactor.repository as SPayRepositoryImpl).submitPaymentOrder(params.requestBody)

    val orderResult: ReducerAction = when (response) {
        is ContentResponse.Failure -> {
            when (val error = response.error) {
                is ErrorEntity.ApiError -> ErrorAction(ApiErrorState(error))

                is ErrorEntity.BadRequest -> RouteAction(BadRequestRoute(error))

                // The error holds a lambda that resubmits the same params on the same dispatcher
                // when invoked.
                ErrorEntity.NoInternet -> ErrorAction(
                    NoInternetError { ResubmitPaymentOrderJob(interactor, params, dispatcher) }
                )

                // Unknown results and timeouts are retried while retries are enabled
                ErrorEntity.UnknownApiResult, ErrorEntity.TimeOut -> {
                    if (!isFeatureEnabled(interactor.featureConfig, RetriesPolicy.RETRIES, null)) {
                        RouteAction(RetriesExhaustedRoute)
                    } else {
                        // The action the retry job returns becomes orderResult, so it is
                        // dispatched below like any other outcome.
                        withContext(dispatcher) {
                            RetryPaymentOrderJob(interactor, params, dispatcher)
                        }
                    }
                }

                else -> ErrorAction(SystemError("Системная или внутренняя ошибка"))
            }
        }

        is ContentResponse.Success -> RouteAction(SuccessRoute.INSTANCE)
    }

    (interactor.reducer as PaymentMarkerImpl).dispatch(orderResult)
}
