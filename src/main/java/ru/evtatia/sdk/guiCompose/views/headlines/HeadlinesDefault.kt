/*
 * Two public headline variants wrap Headline with theme values and differ in text color, text
 * style and top padding. Neither passes onClick or extra, so both render without click handling or
 * trailing content. maxLines defaults to Int.MAX_VALUE, so text wraps without ellipsis unless a
 * caller limits it.
 */
package ru.evtatia.sdk.guiCompose.views.headlines

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/**
 * Виджет - второстепенный заголовок на всю ширину.
 */
@Composable
fun HeadlineSecondaryView(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
) {
    Headline(text = text,
        modifier = modifier,
        maxLines = maxLines,
        color = AppTheme2.colors.text.secondary,
        textStyle = AppTheme2.typography.headlineSecondary,
        minHeight = AppTheme2.dimens.headlineMinHeight,
        topPadding = AppTheme2.dimens.spaceS,
        bottomPadding = AppTheme2.dimens.spaceS,
    )
}

/**
 * Виджет - основной заголовок на всю ширину.
 */
@Composable
fun HeadlinePrimaryView(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
) {
    // Top padding of spaceM, instead of spaceS in the secondary variant, leaves more room above
    // the primary headline.
    Headline(text = text,
        modifier = modifier,
        maxLines = maxLines,
        color = AppTheme2.colors.text.primary,
        textStyle = AppTheme2.typography.title,
        minHeight = AppTheme2.dimens.headlineMinHeight,
        topPadding = AppTheme2.dimens.spaceM,
        bottomPadding = AppTheme2.dimens.spaceS,
    )
}
