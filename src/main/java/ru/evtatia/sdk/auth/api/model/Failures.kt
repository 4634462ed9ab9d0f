package ru.evtatia.sdk.auth.api.model

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider

/** Why a call to the sign-in service failed; a screen turns it into a text with ResourceMapper. */
sealed class Failure(message: String? = null) : Exception(message)

/** The service refused the step: [error] says why. */
class FeatureFailure(val error: ProcessError) : Failure(error.toString())

/** The call was made with values the service does not take: [parameterNames] names them. */
class IllegalParametersFailure(val parameterNames: List<String>? = null) : Failure(parameterNames?.joinToString())

/** A refusal of the sign-in service. */
sealed interface ProcessError

/** Wrong password; [attemptsLeft] tries remain before the process is closed. */
data class ErrorInvalidPassword(val attemptsLeft: Int) : ProcessError

/** No account has this login. */
data object ErrorAccountNotFound : ProcessError

/** A new code may be asked for from [nextResendFrom] on. */
data class ErrorTooFrequentlyResend(val nextResendFrom: OffsetDateTime?) : ProcessError

/** The process ran out of time or is unknown. */
data object ErrorProcessExpired : ProcessError

/** Wrong password or login; [attemptsLeft] tries remain. */
data class ErrorInvalidPasswordOrAccount(val attemptsLeft: Int) : ProcessError

/** The new password breaks the service's rules; [title] says which. */
data class ErrorPasswordRequirementsViolated(val title: String) : ProcessError

/** The step can't be done in the app: the user must write to technical support. */
data object ErrorContactTechnicalSupport : ProcessError

/** Wrong confirmation code; [attemptsLeft] tries remain before the process is closed. */
data class ErrorInvalidCode(val attemptsLeft: Int) : ProcessError

/** No account is linked to the [service] account the user signed in with, which has [phone] and [email]. */
data class ErrorOauthAccountNotConnected(
    val service: OauthServiceProvider,
    val phone: String?,
    val email: String?,
) : ProcessError
