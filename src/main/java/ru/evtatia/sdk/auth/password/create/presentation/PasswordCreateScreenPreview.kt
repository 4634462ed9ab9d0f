/*
 * Shows PasswordCreateScreen in three Compose previews, each built from the same Content state
 * made of false and two empty strings. The previews differ only in process type, remote config,
 * product type and theme palette. Each one remembers its own snack state and wraps the screen in
 * AppTheme. Every callback is a no-op lambda, so actions on the screen do nothing.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import snack.createSnackState
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigDefault
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@Composable
@Preview
private fun PasswordCreateScreenDefaultPreview() {
    // remember keeps one snack state across recompositions of this preview.
    val snackState = remember { createSnackState() }
    AppTheme {
        // Registration under the default product type, paired with remoteConfigWebbankir rather
        // than remoteConfigDefault.
        PasswordCreateScreen(
            PasswordCreateUiState.Content(
                false,
                "",
                ""
            ),
            snackState,
            false,
            remoteConfigWebbankir,
            ProcessType.REGISTRATION,
            Config.ProductType.DEFAULT,
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}

@Composable
@Preview
private fun PasswordCreateScreenDefaultPasswordRecoveryPreview() {
    val snackState = remember { createSnackState() }
    AppTheme {
        // Password recovery with remoteConfigDefault and the theme's default palette.
        PasswordCreateScreen(
            PasswordCreateUiState.Content(
                false,
                "",
                ""
            ),
            snackState,
            false,
            remoteConfigDefault,
            ProcessType.PASSWORD_RECOVERY,
            Config.ProductType.DEFAULT,
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}

@Composable
@Preview
private fun PasswordCreateScreenWebbankirPreview() {
    val snackState = remember { createSnackState() }
    // Only this preview passes a palette to AppTheme, here alongside the WEBBANKIR product type
    // and enrollment.
    AppTheme(webbankirPalette) {
        PasswordCreateScreen(
            PasswordCreateUiState.Content(
                false,
                "",
                ""
            ),
            snackState,
            false,
            remoteConfigWebbankir,
            ProcessType.ENROLLMENT,
            Config.ProductType.WEBBANKIR,
            {},
            {},
            {},
            {},
            {},
            {},
            {}
        )
    }
}
