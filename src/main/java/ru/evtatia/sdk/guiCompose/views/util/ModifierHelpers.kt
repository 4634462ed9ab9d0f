package ru.evtatia.sdk.guiCompose.views.util

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object ModifierHelpers {
    /** Clips an icon to [shape]; with a badge over its corner the icon is inset to leave it room. */
    fun adjustedForSizing(modifier: Modifier, hasBadge: Boolean, shape: Shape): Modifier =
        (if (hasBadge) modifier.padding(2.dp) else modifier).clip(shape)
}
