/*
 * Turns the QR request state into display data. Loading becomes Progress. Content takes the
 * application title, every scope's titles flattened into one list, and the accepting flag; for
 * example, scopes with two titles and one title give three lines. Error gets its failure as text
 * from ResourceMapper.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal sealed interface QrAuthInfoUiState {
    data object Progress : QrAuthInfoUiState
    /** [application] asks to sign in with the rights that [scopes] name. */
    data class Content(val application: String, val scopes: List<String>, val isAccepting: Boolean) : QrAuthInfoUiState
    data class Error(val message: String) : QrAuthInfoUiState
}

internal fun QrAuthInfo.State.mapToUiState(resourceMapper: ResourceMapper): QrAuthInfoUiState = when (this) {
    QrAuthInfo.State.Loading -> QrAuthInfoUiState.Progress
    is QrAuthInfo.State.Content -> QrAuthInfoUiState.Content(info.title, info.scopes.flatMap { it.titles }, isAccepting)
    is QrAuthInfo.State.Error -> QrAuthInfoUiState.Error(resourceMapper.map(failure))
}
