/*
 * Maps the passport profile state to the three kinds of screen the profile draws.
 */
package ru.evtatia.sdk.auth.passport.presentation

import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal sealed interface PassportProfileUiState {
    data object Progress : PassportProfileUiState
    /** [title] is the name the user goes by: the account's, the host's, or else the login. */
    data class Content(
        val title: String,
        val displayName: String?,
        val email: String?,
        val phone: String?,
        val linkedServices: Set<OauthServiceProvider>,
    ) : PassportProfileUiState
    /**
     * message is the failure's text from resourceMapper; the token held by the Error state is not
     * carried.
     */
    data class Error(val message: String) : PassportProfileUiState
}

/**
 * resultData gives the host's display name as the title's fallback. The access token and any
 * binding in progress are left out of the UI state. For example, with no account name and none
 * from the host, the title is the login.
 */
internal fun PassportProfile.State.mapToUiState(
    resultData: ResultData,
    resourceMapper: ResourceMapper,
): PassportProfileUiState = when (this) {
    PassportProfile.State.Progress -> PassportProfileUiState.Progress
    is PassportProfile.State.Content -> PassportProfileUiState.Content(
        title = profile.displayName ?: resultData.displayName ?: profile.login,
        displayName = profile.displayName,
        email = profile.email,
        phone = profile.phone,
        linkedServices = profile.linkedServices,
    )
    is PassportProfile.State.Error -> PassportProfileUiState.Error(resourceMapper.map(failure))
}
