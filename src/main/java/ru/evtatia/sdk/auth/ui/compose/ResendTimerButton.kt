package ru.evtatia.sdk.auth.ui.compose

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.delay
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/**
 * Resends a code: until [nextAvailableFrom] it shows [timerTextId] with the seconds left and takes
 * no click; then [actionTextId], which calls [onClick].
 */
@Composable
fun ResendTimerButton(
    modifier: Modifier = Modifier,
    @StringRes actionTextId: Int,
    @StringRes timerTextId: Int,
    nextAvailableFrom: OffsetDateTime?,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    fun secondsLeft() = secondsUntil(nextAvailableFrom)
    var left by remember(nextAvailableFrom) { mutableLongStateOf(secondsLeft()) }
    LaunchedEffect(nextAvailableFrom) {
        while (left > 0) {
            delay(1_000)
            left = secondsLeft()
        }
    }
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled && left == 0L) {
        Text(
            text = if (left > 0) stringResource(timerTextId, left) else stringResource(actionTextId),
            style = AppTheme2.typography.body,
            color = if (left > 0) AppTheme2.colors.text.secondary else AppTheme2.colors.text.link,
        )
    }
}

/** Whole seconds from now until [time]; 0 once it has passed, or with no time. */
internal fun secondsUntil(time: OffsetDateTime?): Long =
    time?.let { Duration.between(OffsetDateTime.now(), it).seconds.coerceAtLeast(0) } ?: 0L
