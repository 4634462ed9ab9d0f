/*
 * Renders the text block of a list item from an ItemTitle. The public View extension picks a
 * private composable by the title's variant. Default draws one title line, and Large stacks a
 * title over a subtitle. The caller's modifier goes to the outermost element, and htmlTextEnabled
 * reaches every text call.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/**
 * Содержимое элемента DSL списка
 */
@Composable
private fun DefaultContent(
    title: String,
    modifier: Modifier,
    titleType: ActionStyle,
    htmlTextEnabled: Boolean
) {
    // The modifier goes straight to the single title text, so the caller sizes and places that
    // text directly.
    ListItemTitleText(title, modifier, titleType, isHtml = htmlTextEnabled)
}

@Composable
private fun LargeContent(
    title: String,
    subtitle: String,
    modifier: Modifier,
    titleType: ActionStyle,
    htmlTextEnabled: Boolean
) {
    // The Column takes the caller's modifier and keeps its children left-aligned, with the theme's
    // extra-small gap between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme2.dimens.spaceXs),
        horizontalAlignment = Alignment.Start
    ) {
        // The title is given no modifier because the Column already carries the caller's one.
        ListItemTitleText(title, style = titleType, isHtml = htmlTextEnabled)
        ListItemSubtitleText(subtitle, isHtml = htmlTextEnabled)
    }
}

@Composable
public fun ItemTitle.View(modifier: Modifier) {
    // Each branch reads its own variant's properties through a smart cast.
    when (this) {
        is ItemTitle.Default -> DefaultContent(
            title = title,
            modifier = modifier,
            titleType = titleType,
            htmlTextEnabled = htmlTextEnabled
        )

        is ItemTitle.Large -> LargeContent(
            title = title,
            subtitle = subtitle,
            modifier = modifier,
            titleType = titleType,
            htmlTextEnabled = htmlTextEnabled
        )
    }
}
