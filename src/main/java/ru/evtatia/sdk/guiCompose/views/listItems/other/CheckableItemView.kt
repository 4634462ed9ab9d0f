/*
 * Lays out a themed checkbox and its label in one vertically centred row.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.other

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/** A row with a checkbox and its [text]; a tap on the box calls [onCheckedChanged]. */
@Composable
fun CheckableItemView(
    text: String,
    modifier: Modifier = Modifier,
    checked: Boolean,
    txtStyle: TextStyle = AppTheme2.typography.body,
    enabled: Boolean = true,
    onCheckedChanged: (Boolean) -> Unit,
) {
    // The horizontal spaceS padding is chained after the caller's modifier, so it falls inside any
    // size the caller set.
    Row(modifier.padding(horizontal = AppTheme2.dimens.spaceS), verticalAlignment = Alignment.CenterVertically) {
        // Only the checkbox reacts to taps and to enabled. The label is plain text: it does not
        // toggle the box and stays in the primary colour when the row is disabled.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChanged,
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = AppTheme2.colors.brand.primary),
        )
        Text(text = text, style = txtStyle, color = AppTheme2.colors.text.primary)
    }
}
