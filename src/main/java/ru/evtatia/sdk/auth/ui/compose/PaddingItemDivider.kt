/*
 * Draws a thin horizontal line in the theme's divider colour, as a Spacer with a background.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/** A list divider indented by [padding] on both sides. */
@Composable
fun PaddingItemDivider(padding: Dp) {
    // Padding comes before fillMaxWidth, so the line fills whatever width the indent leaves: with
    // padding 16.dp on a 360.dp row, it is 328.dp wide.
    Spacer(
        Modifier
            .padding(horizontal = padding)
            .fillMaxWidth()
            .height(AppTheme2.dimens.dividerHeight)
            .background(AppTheme2.colors.divider)
    )
}
