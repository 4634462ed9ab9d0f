/*
 * Draws a full-width headline: a Box with horizontal spaceM padding and a minimum height holds a
 * Row of ellipsized text and optional extra content, with text colors set through
 * TextColorProvider in the Colored variant. The Box is clickable only when onClick is given. After
 * each layout the Row reports half its width in dp through onHalfWidth. By default onWidthChanged
 * receives that value and discards it.
 */
package ru.evtatia.sdk.guiCompose.views.headlines

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.TextColorProvider
import ru.evtatia.sdk.guiCompose.theme.ThemeVariant

@Composable
internal fun Headline(
    text: String,
    modifier: Modifier,
    maxLines: Int,
    color: Color,
    textStyle: TextStyle,
    minHeight: Dp,
    topPadding: Dp,
    bottomPadding: Dp,
    onClick: (() -> Unit)? = null,
    onHalfWidth: (Float) -> Unit = ::onWidthChanged,
    extra: (@Composable RowScope.() -> Unit)? = null,
) {
    // Density is read during composition so the layout callback can turn pixels into dp. For
    // example, a 720 px row at density 2.0 reports 720 * 0.5 / 2 = 180.
    val density = LocalDensity.current.density
    TextColorProvider(ThemeVariant.Colored) {
        val source = remember { MutableInteractionSource() }
        // The wrapper is remembered per onClick, so clickable gets the same lambda across
        // recompositions. With a null onClick the click is disabled, and the wrapper would do
        // nothing anyway.
        val cb = remember(onClick) { { onClick?.invoke(); Unit } }
        // BottomCenter keeps the Row at the bottom when minHeight is taller than the text.
        Box(
            modifier = modifier
                .testTag("Headline.root")
                .fillMaxWidth()
                .heightIn(min = minHeight)
                .clickable(
                    interactionSource = source,
                    indication = ripple(),
                    enabled = onClick != null,
                    onClick = cb
                )
                .padding(
                    start = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM
                ),
            contentAlignment = Alignment.BottomCenter
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        top = topPadding
                    )
                    .onGloballyPositioned { coordinates ->
                        // половина ширины строки в dp
                        onHalfWidth(coordinates.size.width * 0.5f / density)
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top

            ) {
                // weight(1f) gives the text only the width left after extra, so long text
                // ellipsizes instead of pushing extra out. alignBy(FirstBaseline) lets extra
                // content aligned the same way share the text's baseline.
                Text(
                    text = text,
                    modifier = Modifier
                        .testTag("Headline.text")
                        .weight(1f)
                        .padding(bottom = bottomPadding)
                        .alignBy(FirstBaseline),
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines,
                    style = textStyle,
                )
                // This runs in the Row's scope, so extra can use weight and alignBy.
                extra?.invoke(this)
            }
        }
    }
}

private fun onWidthChanged(@Suppress("UNUSED_PARAMETER") halfWidth: Float) {
    // do nothing
}
