/*
 * Draws the shared parts of list items: a divider along the bottom edge, and title and subtitle
 * text that may be plain or HTML. Both text helpers resolve their color through getTextColor, and
 * the title also takes its typography from getTextStyle, both chosen by ActionStyle. Text is
 * capped at one line, or two when isMultiline is set, and ends in an ellipsis.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText

/**
 * Added under the title in both the HTML and the plain branch, so the gap below it does not depend
 * on which renderer draws the text.
 */
private val titleBottomPadding = 5.dp

/**
 * Needs a Box parent because align comes from BoxScope; it lays a full-width strip of the theme's
 * divider height and color over the bottom of that box.
 */
@Composable
internal fun BoxScope.ListItemDivider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(AppTheme2.dimens.dividerHeight)
            .background(AppTheme2.colors.divider)
            .align(Alignment.BottomCenter)
    )
}

@Composable
internal fun ListItemSubtitleText(
    text: String, modifier: Modifier = Modifier,
    style: ActionStyle = ActionStyle.SECONDARY, color: Color? = null, isMultiline: Boolean = false, isHtml: Boolean = false
) {
    // ClickableHtmlText gets no separate color argument, so the resolved color is copied into the
    // subtitle style; the plain Text below receives it as its own color parameter instead.
    if (isHtml) {
        ClickableHtmlText(
            modifier = modifier,
            text = text,
            style = AppTheme2.typography.subtitle.copy(color = getTextColor(style, color)),
            maxLines = if (isMultiline) 2 else 1,
            overflow = TextOverflow.Ellipsis,
        )

    } else {
        Text(
            text = text, modifier = modifier,
            color = getTextColor(style, color),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = if (isMultiline) 2 else 1,
            style = AppTheme2.typography.subtitle,
        )
    }
}

@Composable
internal fun ListItemTitleText(
    text: String, modifier: Modifier = Modifier, style: ActionStyle = ActionStyle.PRIMARY,
    color: Color? = null, isMultiline: Boolean = false, isHtml: Boolean = false
) {
    // Same split as the subtitle, but the base style comes from getTextStyle, so a SECONDARY title
    // uses titleSecondary typography together with the secondary text color.
    if (isHtml) {
        ClickableHtmlText(
            modifier = modifier.padding(bottom = titleBottomPadding),
            text = text,
            style = getTextStyle(style).copy(color = getTextColor(style, color)),
            maxLines = if (isMultiline) 2 else 1,
            overflow = TextOverflow.Ellipsis,
        )
    } else {
        Text(
            text = text,
            modifier = modifier.padding(bottom = titleBottomPadding),
            color = getTextColor(style, color),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = if (isMultiline) 2 else 1,
            style = getTextStyle(style),
        )
    }
}

// An explicit color wins; otherwise the color follows the action style.
@Composable
private fun getTextColor(style: ActionStyle, color: Color?): Color {
    return color ?: when {
        style == ActionStyle.PRIMARY -> AppTheme2.colors.text.primary
        style == ActionStyle.SECONDARY -> AppTheme2.colors.text.secondary
        else -> AppTheme2.colors.text.primary
    }
}

@Composable
private fun getTextStyle(style: ActionStyle): TextStyle {
    // This when has no else branch, so it must cover every ActionStyle value; adding a new value
    // stops compilation here until that value is given a typography.
    return when (style) {
        ActionStyle.PRIMARY -> AppTheme2.typography.title
        ActionStyle.SECONDARY -> AppTheme2.typography.titleSecondary
    }
}
