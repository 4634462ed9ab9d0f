/*
 * Renders a single-line or multi-line text field with a floating label, a placeholder, an optional
 * trailing action icon, an underline and a message line below it. The caller owns the text and
 * receives every edit through onTextChange, while focus is held in local state and drives the
 * label, the icon and the underline. When the field gains focus, the whole column is scrolled into
 * view after a short delay. Error and helper text are rendered by BottomMessage, where an error
 * wins over a helper message.
 */
package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.evtatia.sdk.guiCompose.R
import ru.evtatia.sdk.guiCompose.theme.ThemeVariant
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.theme.TextColorProvider

/**
 * The label and placeholder treat the field as empty only when both the raw text and the visually
 * transformed text are empty.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TextInputView(
    text: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    hint: String? = null,
    label: String? = null,
    error: String? = null,
    bottomMessage: String? = null,
    actionOptions: ActionOptions? = null,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    onFocusChange: (Boolean) -> Unit = { /* ignore */ },
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions(),
    singleLine: Boolean = false,
    maxLines: Int = Int.MAX_VALUE
) {
    // The requester is attached to the outer Column, so a bring-into-view request covers the
    // label, underline and message as well as the input.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    // Focus is tracked here to drive the label, the action icon and the underline
    val isFocused = remember { mutableStateOf(false) }

    // The transformed string is kept because a transformation can produce output from empty input,
    // such as a fixed prefix, and the label must then float. It is recomputed only when text or
    // the transformation changes.
    val transformedText = remember(text, visualTransformation) {
        visualTransformation.filter(AnnotatedString(text))
    }.text.text

    // For example, with label "Name", empty text, no focus and no transformation output,
    // isLabelVisible is false and isLabelInField is true, so the label is drawn as the in-field
    // placeholder instead.
    val isLabelVisible = label != null && (isFocused.value || text.isNotEmpty() || transformedText.isNotEmpty())
    // With no input and no focus the label is shown inside the field instead of the hint
    val isLabelInField = label != null && !isFocused.value && text.isEmpty() && transformedText.isEmpty()

    Column(
        modifier = modifier
            .testTag("TextInputView.root")
            .bringIntoViewRequester(bringIntoViewRequester)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            Column(Modifier.weight(1f)) {
                // The label fades through alpha and is never removed, so its line height stays
                // reserved and the field does not jump when the label appears.
                val labelAlpha by animateFloatAsState(
                    targetValue = if (isLabelVisible) 1f else 0f
                )
                Text(
                    modifier = Modifier.alpha(labelAlpha),
                    text = label.orEmpty(),
                    color = if (!error.isNullOrEmpty() && enabled) {
                        // The label turns to the negative colour only when a non-empty error is
                        // present and the field is enabled.
                        AppTheme2.colors.status.negative
                    } else {
                        AppTheme2.colors.text.secondary
                    },
                    style = AppTheme2.typography.caption,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // The field and the placeholder text share this Box, so the placeholder is drawn
                // on top of the empty field at the same vertical padding.
                Box {
                    BasicTextField(
                        value = text,
                        onValueChange = onTextChange,
                        modifier = Modifier
                            .testTag("TextInputView.field")
                            .fillMaxWidth()
                            .onFocusChanged { focusState ->
                                isFocused.value = focusState.hasFocus
                                // The focus callback is forwarded on every focus state change,
                                // including losing focus, after the local state is updated.
                                onFocusChange(focusState.hasFocus)
                            }
                            .onFocusEvent {
                                if (it.hasFocus) {
                                    // Each focus event with focus launches a separate coroutine in
                                    // the composition scope. Repeated events therefore queue
                                    // several delayed requests.
                                    scope.launch {
                                        // The scroll request waits 300 ms after the focus event.
                                        delay(300)
                                        bringIntoViewRequester.bringIntoView()
                                    }
                                }
                            }
                            .padding(vertical = AppTheme2.dimens.spaceS),
                        enabled = enabled,
                        readOnly = readOnly,
                        textStyle = AppTheme2.typography.body.copy(
                            color = if (enabled) {
                                AppTheme2.colors.text.primary
                            } else {
                                AppTheme2.colors.text.secondary
                            }
                        ),
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        singleLine = singleLine,
                        maxLines = maxLines,
                        visualTransformation = visualTransformation,
                        cursorBrush = SolidColor(AppTheme2.colors.elements.minor)
                    )
                    // The placeholder shows when the text is empty and a hint exists, or when the
                    // label sits in the field. The label takes priority for the shown string, so
                    // the hint is hidden while isLabelInField is true.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = (text.isEmpty() && hint != null) || isLabelInField,
                        enter = fadeIn(spring(stiffness = 1500f)),
                        exit = fadeOut(spring(stiffness = 1500f))
                    ) {
                        Text(
                            modifier = Modifier.padding(vertical = AppTheme2.dimens.spaceS),
                            text = if (isLabelInField) label.orEmpty() else hint.orEmpty(),
                            color = AppTheme2.colors.text.secondary,
                            style = AppTheme2.typography.body,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
            // The icon slot has a fixed size whether or not the icon is drawn, so the text column
            // keeps the same width as the icon appears and disappears.
            Box(
                modifier = Modifier
                    .padding(start = AppTheme2.dimens.spaceS, bottom = AppTheme2.dimens.spaceS)
                    .size(AppTheme2.dimens.iconSize24)
            ) {
                if (enabled) {
                    // A caller-supplied isVisible decides alone. Otherwise the icon shows only
                    // while there is text, the field is focused and it is not read-only.
                    val isActionVisible = actionOptions?.isVisible?.invoke()
                        ?: (text.isNotEmpty() && isFocused.value && !readOnly)
                    if (isActionVisible) {
                        TextColorProvider(ThemeVariant.Colored) {
                            // With no custom painter, the default close icon is used.
                            Icon(
                                painter = actionOptions?.painter ?: painterResource(R.drawable.ic_close),
                                contentDescription = null,
                                modifier = Modifier
                                    .testTag("TextInputView.action")
                                    .clickable(
                                        interactionSource = remember { MutableInteractionSource() },
                                        indication = ripple(bounded = false),
                                        enabled = enabled,
                                        onClick = {
                                            actionOptions?.onClick?.invoke() ?: onTextChange("")
                                        }
                                    ),
                                tint = AppTheme2.colors.elements.minor
                            )
                        }
                    }
                }
            }
        }
        // The container is always 2 dp tall and centres the line, so switching between the 1 dp
        // and 2 dp underline does not shift the content below.
        Box(
            modifier = Modifier.height(2.dp),
            contentAlignment = Alignment.Center
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isFocused.value) 2.dp else 1.dp)
                    .background(
                        when {
                            // Disabled state wins over error, and error wins over focus. A
                            // disabled field with an error still shows the plain border colour.
                            !enabled -> AppTheme2.colors.status.border
                            !error.isNullOrEmpty() -> AppTheme2.colors.status.negative
                            isFocused.value -> AppTheme2.colors.elements.minor
                            else -> AppTheme2.colors.status.border
                        }
                    )
            )
        }
        // The message line sits under the underline and reuses the enabled flag to blank its text.
        BottomMessage(error, bottomMessage, enabled)
    }
}

/**
 * The error is chosen whenever it is non-null, even if empty, and then bottomMessage is ignored.
 * When disabled, the chosen Text is still laid out with an empty string, so the space below the
 * field stays reserved. When both are null, nothing is drawn.
 */
@Composable
private fun BottomMessage(
    error: String?,
    bottomMessage: String?,
    enabled: Boolean
) {
    if (error != null) {
        Text(
            modifier = Modifier
                .testTag("TextInputView.error")
                .padding(top = AppTheme2.dimens.spaceS),
            text = if (enabled) error else "",
            style = AppTheme2.typography.footnote,
            color = AppTheme2.colors.status.negative,
        )
    } else {
        // The helper message is only reached when error is null, and it uses the secondary text
        // colour instead of the negative one.
        if (bottomMessage != null) {
            Text(
                modifier = Modifier
                    .padding(top = AppTheme2.dimens.spaceS),
                text = if (enabled) bottomMessage else "",
                style = AppTheme2.typography.footnote,
                color = AppTheme2.colors.text.secondary,
            )
        }
    }
}
