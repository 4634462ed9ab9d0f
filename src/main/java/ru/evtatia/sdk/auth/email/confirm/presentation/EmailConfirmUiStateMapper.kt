package ru.evtatia.sdk.auth.email.confirm.presentation

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.utils.ResourceMapper

/** The resend time of the last resend, if any, else the one the screen was opened with. */
internal fun EmailConfirm.State.mapToUiState(
    resourceMapper: ResourceMapper,
    email: String,
    nextAvailableFrom: OffsetDateTime,
): EmailConfirmUiState {
    val content = this as EmailConfirm.State.Content
    return EmailConfirmUiState.Content(
        confirmCode = content.confirmCode,
        email = email,
        nextAvailableFrom = content.nextAvailableFrom ?: nextAvailableFrom,
        isConfirmEnabled = content.isConfirmEnabled,
        isProgress = content.isProgress,
        offersIsChecked = content.offersIsChecked,
        failure = content.failure?.let(resourceMapper::map),
    )
}
