/*
 * Closed set of icon variants for a list item. Three wrap a painter with an IconShape, and Value
 * shows text instead. The private constructor keeps `when` checks exhaustive.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor

import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.views.icons.IconShape

sealed class ListItemIcon private constructor() {
    /**
     * Abstract, so callers read the optional badge from any variant without first matching which
     * one it is.
     */
    abstract val badgePainter: Painter?

    data class VectorPrimary(
        val painter: Painter,
        val iconShapeType: IconShape,
        override val badgePainter: Painter?,
    ) : ListItemIcon()

    data class VectorFade(
        val painter: Painter,
        val iconShapeType: IconShape,
        override val badgePainter: Painter?,
    ) : ListItemIcon()

    data class Image(
        val painter: Painter,
        val iconShapeType: IconShape,
        override val badgePainter: Painter?,
    ) : ListItemIcon()

    data class Value(
        val text: String,
        override val badgePainter: Painter?,
    ) : ListItemIcon()
}
