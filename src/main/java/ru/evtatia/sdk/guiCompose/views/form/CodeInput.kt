package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType

/**
 * A field for a confirmation code of [length] digits: other characters and digits past [length]
 * are dropped. [canChangeStyle] false (a request in progress) makes it read-only.
 */
@Composable
fun CodeInput(
    value: String,
    modifier: Modifier = Modifier,
    length: Int,
    canChangeStyle: Boolean = true,
    onValueChange: (String) -> Unit,
) {
    TextInputView(
        text = value,
        onTextChange = { onValueChange(it.filter(Char::isDigit).take(length)) },
        modifier = modifier,
        enabled = canChangeStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        singleLine = true,
    )
}
