package ru.evtatia.sdk.auth.waitConfirm.presentation

import org.threeten.bp.OffsetDateTime

/** What the wait sheet needs: when the user may try again ([estimation]; null: now). */
data class WaitConfirmationBottomSheetData(val estimation: OffsetDateTime?)
