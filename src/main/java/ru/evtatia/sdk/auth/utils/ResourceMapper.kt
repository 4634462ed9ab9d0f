/*
 * Maps sign-in failures, process types and social-account providers to localized strings. Each
 * method picks a string resource in a when expression and resolves it with getString on the given
 * Context.
 */
package ru.evtatia.sdk.auth.utils

import android.content.Context
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.ErrorInvalidCode
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure

/** Turns a [Failure] of the sign-in service into the text that a screen shows. */
class ResourceMapper(private val context: Context) {
    /**
     * Only a FeatureFailure is examined. Any other Failure, or a FeatureFailure whose error is
     * null or matches no case, gets the default error text.
     */
    fun map(failure: Failure): String = context.getString(
        when ((failure as? FeatureFailure)?.error) {
            is ErrorInvalidPassword -> R.string.auth_error_invalid_password
            is ErrorInvalidCode -> R.string.auth_error_invalid_code
            // Matched by equality rather than by is, so this case compares against a single value,
            // while the is branches accept any instance of their type.
            ErrorAccountNotFound -> R.string.auth_error_account_not_found
            is ErrorTooFrequentlyResend -> R.string.auth_error_too_frequently_resend
            // Like ErrorAccountNotFound, this case is compared by equality rather than by type.
            ErrorContactTechnicalSupport -> R.string.auth_error_contact_support
            else -> R.string.auth_default_error
        }
    )

    /** The text of the expire dialog for a [processType]. */
    fun mapExpireText(processType: ProcessType): String = context.getString(
        when (processType) {
            // The three change processes share the change text; every other process type gets the
            // general text.
            ProcessType.CHANGE_PASSWORD, ProcessType.CHANGE_EMAIL, ProcessType.CHANGE_PHONE -> R.string.auth_expire_dialog_text_change
            else -> R.string.auth_expire_dialog_text
        }
    )

    /** The name that a social account's [provider] is shown under. */
    fun mapServiceProviderToStringName(provider: OauthServiceProvider): String = context.getString(
        when (provider) {
            // The when has no else branch, so it is exhaustive over exactly these three providers;
            // a newly added provider will not compile until it is mapped here.
            OauthServiceProvider.SBER -> R.string.auth_service_sber
            OauthServiceProvider.VK -> R.string.auth_service_vk
            OauthServiceProvider.ESIA -> R.string.auth_service_esia
        }
    )

    /** The notice that the [provider] account was unlinked. */
    fun mapUnbindSuccess(provider: OauthServiceProvider): String =
        context.getString(R.string.auth_unbind_social_account_success, mapServiceProviderToStringName(provider))
}
