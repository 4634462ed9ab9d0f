/*
 * Holds shared timing constants and runs a suspend block after a fixed 300 ms pause.
 */
package ru.evtatia.sdk.auth.utils

import kotlinx.coroutines.delay

internal const val INIT_OPERATIONS_DELAY_MS = 300L

internal const val MAX_RETRY_COUNT = 5

suspend fun <T : Any> executeWithDelay(block: suspend () -> T): T {
    delay(INIT_OPERATIONS_DELAY_MS)
    return block()
}
