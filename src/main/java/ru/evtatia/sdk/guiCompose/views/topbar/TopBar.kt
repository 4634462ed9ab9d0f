/*
 * Wraps Material's TopAppBar in the theme's background and text colours, as a flat bar with no
 * shadow.
 */
package ru.evtatia.sdk.guiCompose.views.topbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/** The kit's top bar: an optional navigation icon (back or close), a title and [actions]. */
@Composable
fun TopBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: Painter? = null,
    onNavigationClick: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    // A null navigationIcon passes a null slot, so no button is laid out and the title starts at
    // the bar's edge. The title Text has no colour of its own, so it takes contentColor, which is
    // text.primary. The navigation button's content description is the fixed string "navigation".
    TopAppBar(
        title = { Text(text = title, style = AppTheme2.typography.title) },
        modifier = modifier,
        navigationIcon = navigationIcon?.let { icon ->
            { IconButton(onClick = onNavigationClick) { Icon(painter = icon, contentDescription = "navigation") } }
        },
        actions = actions,
        backgroundColor = AppTheme2.colors.background.main,
        contentColor = AppTheme2.colors.text.primary,
        elevation = 0.dp,
    )
}
