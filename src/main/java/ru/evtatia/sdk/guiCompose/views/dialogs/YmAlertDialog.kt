package ru.evtatia.sdk.guiCompose.views.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton

/**
 * A Composable function that displays a customizable alert dialog.
 *
 * @param modifier A [Modifier] to be applied to the dialog container.
 * @param title Optional title text displayed at the top of the dialog.
 * @param text Optional body text displayed in the dialog.
 * @param positiveText Optional text for the positive action button.
 * @param negativeText Optional text for the negative action button.
 * @param positiveIsPrimary Boolean indicating if the positive button should be primary style.
 * @param negativeIsPrimary Boolean indicating if the negative button should be primary style.
 * @param onPositive Callback fired when the positive action button is clicked.
 * @param onNegative Callback fired when the negative action button is clicked.
 * @param onDismissRequest Callback fired when the dialog is dismissed.
 */
@Suppress("EmptyFunctionBlock")
@Composable
fun YmAlertDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String? = null,
    positiveText: String? = null,
    negativeText: String? = null,
    positiveIsPrimary: Boolean = false,
    negativeIsPrimary: Boolean = false,
    onPositive: () -> Unit = {},
    onNegative: () -> Unit = {},
    onDismissRequest: () -> Unit,
) {
    // Both bounds of the range are inclusive. Widths of 360 and 600 get the fixed width, while 359
    // and 601 get ratio times the screen width.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Fixed width on typical phone screens, proportional width elsewhere
    val dialogWidth = if (screenWidthDp in 360..600) {
        AppTheme2.dimens.dialogDefaultWidth
    } else {
        (AppTheme2.dimens.dialogWidthRatio * screenWidthDp).dp
    }
    // Touches outside the dialog do not close it, but the back press still reaches
    // onDismissRequest, since DialogProperties leaves dismissOnBackPress at its default of true.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnClickOutside = false
        )
    ) {
        // The caller's modifier comes first in the chain, so any size it sets is applied before
        // width(dialogWidth).
        Column(
            modifier = modifier
                .width(dialogWidth)
                .background(
                    AppTheme2.colors.background.main,
                    RoundedCornerShape(AppTheme2.dimens.dialogBorderRadius)
                )
                .padding(
                    top = AppTheme2.dimens.spaceM,
                    bottom = AppTheme2.dimens.spaceL,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // An empty title is treated like null, and the whole title block is skipped, including
            // its bottom padding.
            if (!title.isNullOrEmpty()) {
                Text(
                    modifier = Modifier
                        .testTag("YmAlertDialog.title")
                        .padding(
                            start = AppTheme2.dimens.spaceM,
                            end = AppTheme2.dimens.spaceM,
                            bottom = AppTheme2.dimens.spaceL,
                        ),
                    text = title,
                    style = AppTheme2.typography.title,
                )
            }
            // As with the title, an empty body text drops the block and its spacing.
            if (!text.isNullOrEmpty()) {
                Text(
                    modifier = Modifier
                        .testTag("YmAlertDialog.text")
                        .padding(
                            start = AppTheme2.dimens.spaceM,
                            end = AppTheme2.dimens.spaceM,
                            bottom = AppTheme2.dimens.spaceL,
                        ),
                    text = text,
                    color = AppTheme2.colors.text.secondary,
                    style = AppTheme2.typography.body,
                )
            }
            // spacedBy with Alignment.End packs the buttons to the right edge. The negative button
            // is added first, so the positive button is always the rightmost. A single button also
            // sits at the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppTheme2.dimens.spaceL
                    ),
                horizontalArrangement = Arrangement.spacedBy(AppTheme2.dimens.spaceL, Alignment.End),
                verticalAlignment = Alignment.Top,
            ) {
                // If both button texts are null or empty, the Row is still laid out but holds no
                // children.
                if (!negativeText.isNullOrEmpty()) {
                    // Each button runs its own callback first and then onDismissRequest, so
                    // callers should not close the dialog again inside onNegative or onPositive.
                    SetAlertButton(
                        text = negativeText,
                        tag = "YmAlertDialog.actionNegative",
                        isPrimary = negativeIsPrimary,
                        onClick = {
                            onNegative()
                            onDismissRequest()
                        }
                    )
                }
                if (!positiveText.isNullOrEmpty()) {
                    SetAlertButton(
                        text = positiveText,
                        tag = "YmAlertDialog.actionPositive",
                        isPrimary = positiveIsPrimary,
                        onClick = {
                            onPositive()
                            onDismissRequest()
                        }
                    )
                }
            }
        }
    }
}

/**
 * Sets up an alert button with specified text and actions.
 *
 * This function builds either a primary or secondary button based on the [isPrimary] flag.
 * It applies a test tag via [Modifier.testTag] for testing purposes and assigns a click listener.
 *
 * @param text The text to be displayed on the button.
 * @param tag The test tag for the button.
 * @param isPrimary A flag indicating whether the button should be styled as a primary button.
 * @param onClick The callback to be invoked when the button is clicked.
 */
@Composable
private fun SetAlertButton(
    text: String,
    tag: String,
    isPrimary: Boolean,
    onClick: () -> Unit
) {
    // Buttons built here are always enabled, and only the style differs.
    if (isPrimary) {
        PrimaryButton(
            text = text,
            modifier = Modifier.testTag(tag),
            enabled = true,
            onClick = onClick
        )
    } else {
        SecondaryButton(
            text = text,
            modifier = Modifier.testTag(tag),
            enabled = true,
            onClick = onClick
        )
    }
}
