/*
 * Builds an empty-state column whose children are spaced by spaceS and centred both ways. The
 * description and the action button each appear only when their text allows.
 */
package ru.evtatia.sdk.guiCompose.views.emptystates

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton

/** A centred picture with a title, an optional description and an optional action button under it. */
@Composable
fun EmptyStateView(
    modifier: Modifier = Modifier,
    image: Painter,
    title: String,
    description: String? = null,
    actionText: String? = null,
    onClick: () -> Unit = {},
) {
    // spacedBy with CenterVertically keeps the whole group in the column's middle when the caller
    // gives it more height than the content needs.
    Column(
        modifier = modifier.padding(horizontal = AppTheme2.dimens.spaceM),
        verticalArrangement = Arrangement.spacedBy(AppTheme2.dimens.spaceS, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The picture is a fixed 96dp and has no content description, so accessibility services
        // skip it.
        Image(painter = image, contentDescription = null, modifier = Modifier.size(96.dp))
        Text(text = title, style = AppTheme2.typography.title, color = AppTheme2.colors.text.primary, textAlign = TextAlign.Center)
        if (!description.isNullOrEmpty()) {
            Text(text = description, style = AppTheme2.typography.body, color = AppTheme2.colors.text.secondary, textAlign = TextAlign.Center)
        }
        // Only null hides the button: an empty actionText still shows one, while an empty
        // description is hidden by the check above.
        if (actionText != null) PrimaryButton(text = actionText, onClick = onClick)
    }
}
