/*
 * Renders the email confirmation screen as two design-time previews of the change-email flow. The
 * first uses the theme's default palette, the default remote config and the DEFAULT product type.
 * The second uses the webbankir palette, remote config and product type. Both pass the same fixed
 * Content state: empty code and email, confirm enabled, no progress and no failure. Every callback
 * is an empty lambda, so taps in the preview do nothing. The router Channel is wrapped in
 * remember, so recomposition keeps the same instance.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.remoteConfigDefault
import ru.evtatia.sdk.auth.ui.compose.remoteConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@Preview
@Composable
fun EmailConfirmScreenDefaultPreview() {
    AppTheme {
        // nextAvailableFrom is read from the clock on every composition and is not remembered, so
        // each recomposition pushes the resend time another five seconds past that moment.
        EmailConfirmScreen(
            uiContent = EmailConfirmUiState.Content(
                confirmCode = "",
                email = "",
                nextAvailableFrom = OffsetDateTime.now().plusSeconds(5),
                isConfirmEnabled = true,
                isProgress = false,
                offersIsChecked = true,
                failure = null
            ),
            router = remember { Channel() },
            isInner = true,
            remoteConfig = remoteConfigDefault,
            processType = ProcessType.CHANGE_EMAIL,
            productType = Config.ProductType.DEFAULT,
            onCodeChanged = {},
            onConfirmClick = {},
            onRefreshCodeClick = {},
            onBackClick = {},
            onCloseClick = {},
            onCloseErrorDialog = {},
            onTryAgainError = {},
            onOffersClick = {}
        )
    }
}

@Preview
@Composable
fun EmailConfirmScreenWebbankirPreview() {
    // Only this preview overrides the palette; the one above relies on AppTheme's default.
    AppTheme(
        palette = webbankirPalette
    ) {
        // Only remoteConfig and productType differ from the default preview's arguments.
        EmailConfirmScreen(
            uiContent = EmailConfirmUiState.Content(
                confirmCode = "",
                email = "",
                nextAvailableFrom = OffsetDateTime.now().plusSeconds(5),
                isConfirmEnabled = true,
                isProgress = false,
                offersIsChecked = true,
                failure = null
            ),
            router = remember { Channel() },
            isInner = true,
            remoteConfig = remoteConfigWebbankir,
            processType = ProcessType.CHANGE_EMAIL,
            productType = Config.ProductType.WEBBANKIR,
            onCodeChanged = {},
            onConfirmClick = {},
            onRefreshCodeClick = {},
            onBackClick = {},
            onCloseClick = {},
            onCloseErrorDialog = {},
            onTryAgainError = {},
            onOffersClick = {}
        )
    }
}
