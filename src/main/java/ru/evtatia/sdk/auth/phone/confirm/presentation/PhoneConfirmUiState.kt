/*
 * Builds the SMS code screen's UI state from the reducer's state plus values the caller holds:
 * phone, codeLength and the resend time the screen was opened with. A failure is turned into text
 * by resourceMapper. The mapping always returns Content, never Init.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.utils.ResourceMapper

sealed interface PhoneConfirmUiState {
    data object Init : PhoneConfirmUiState

    data class Content(
        val confirmCode: String,
        val codeLength: Int,
        val phone: String?,
        val nextAvailableFrom: OffsetDateTime,
        val isProgress: Boolean,
        val failure: String?,
    ) : PhoneConfirmUiState
}

/** The resend time of the last resend, if any, else the one the screen was opened with. */
internal fun PhoneConfirm.State.mapToUiState(
    resourceMapper: ResourceMapper,
    phone: String?,
    codeLength: Int,
    nextAvailableFrom: OffsetDateTime,
): PhoneConfirmUiState {
    // Content is the only State subtype, so this cast holds for every state.
    val content = this as PhoneConfirm.State.Content
    return PhoneConfirmUiState.Content(
        confirmCode = content.confirmCode,
        codeLength = codeLength,
        phone = phone,
        nextAvailableFrom = content.nextAvailableFrom ?: nextAvailableFrom,
        isProgress = content.isProgress,
        failure = content.failure?.let(resourceMapper::map),
    )
}
