/*
 * Wraps TextInputView as a single-line password field whose masking follows showPassword and which
 * offers an eye action.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.form.ActionOptions
import ru.evtatia.sdk.guiCompose.views.form.TextInputView

/** A password field: hidden unless [showPassword]; its action icon calls [onShowPassword]. */
@Composable
fun PasswordInputView(
    input: String,
    place: Modifier = Modifier,
    label: String? = null,
    error: String? = null,
    enabled: Boolean = true,
    showPassword: Boolean = false,
    onInputChanged: (String) -> Unit,
    onShowPassword: () -> Unit,
) {
    // ActionOptions receives the eye icon, onShowPassword, and a check that is true only while
    // input is non-empty. PasswordVisualTransformation masks the characters on screen only, so
    // onInputChanged still receives the real text. KeyboardType.Password asks the IME for a
    // password keyboard.
    TextInputView(
        text = input,
        onTextChange = onInputChanged,
        modifier = place,
        label = label,
        error = error,
        enabled = enabled,
        actionOptions = ActionOptions(painterResource(R.drawable.ic_password_eye), onShowPassword) { input.isNotEmpty() },
        visualTransformation = if (showPassword) VisualTransformation.None else PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
        singleLine = true,
    )
}
