package ru.evtatia.sdk.auth.api.model

import org.threeten.bp.OffsetDateTime

/** A code of [codeLength] digits sent to [destination] (an e-mail or phone); another from [nextAvailableFrom]. */
data class CodeConfirmation(
    val processId: String,
    val destination: String,
    val codeLength: Int,
    val expireAt: OffsetDateTime,
    val nextAvailableFrom: OffsetDateTime,
)
