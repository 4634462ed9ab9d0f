/*
 * Draws the leading icon of a list item by mapping each ListItemIcon variant to its matching icon
 * composable. Image, VectorFade and VectorPrimary pass a painter and the variant's iconShapeType.
 * Value passes text instead. enabled and badgeEnabled default to false and are passed unchanged to
 * every branch.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.runtime.Composable
import ru.evtatia.sdk.guiCompose.views.icons.ImageListItemIcon
import ru.evtatia.sdk.guiCompose.views.icons.ValueListItemIcon
import ru.evtatia.sdk.guiCompose.views.icons.VectorFadeListItemIcon
import ru.evtatia.sdk.guiCompose.views.icons.VectorPrimaryListItemIcon

/**
 * Левая часть в элементе DSL списка
 */
@Composable
public fun ListItemIcon.View(
    enabled: Boolean = false,
    badgeEnabled: Boolean = false
) {
    // Value is the only branch given no shape argument.
    when (this) {
        is ListItemIcon.Image -> ImageListItemIcon(
            image = painter,
            enabled = enabled,
            badgeEnabled = badgeEnabled,
            shapeType = iconShapeType
        )

        is ListItemIcon.VectorFade -> VectorFadeListItemIcon(
            painter = painter,
            enabled = enabled,
            badgeEnabled = badgeEnabled,
            shapeType = iconShapeType
        )

        is ListItemIcon.VectorPrimary -> VectorPrimaryListItemIcon(
            painter = painter,
            enabled = enabled,
            badgeEnabled = badgeEnabled,
            shapeType = iconShapeType
        )

        is ListItemIcon.Value -> ValueListItemIcon(
            value = text,
            enabled = enabled,
            badgeEnabled = badgeEnabled
        )
    }
}
