package ru.evtatia.sdk.auth.api.model

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType

/** A sign-in process of the service: the screens pass on its [processId] until it ends at [expireAt]. */
data class AuthProcess(
    val processId: String,
    val processType: ProcessType,
    val expireAt: OffsetDateTime,
)
