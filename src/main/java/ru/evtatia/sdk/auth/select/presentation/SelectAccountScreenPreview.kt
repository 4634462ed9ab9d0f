/*
 * Renders SelectAccountScreen in three design-time previews with fixed inputs and empty callbacks,
 * so only the layout is exercised. The previews differ in the progress flag, the account list and
 * the product type. The Webbankir preview also wraps the screen in a palette and passes a remote
 * config. The two default previews pass a null config and no theme wrapper. Each preview gives the
 * screen its own event channel, and no preview sends anything on it.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.auth.ui.compose.accounts
import ru.evtatia.sdk.auth.ui.compose.accountsMax
import ru.evtatia.sdk.auth.ui.compose.previewConfigWebbankir
import ru.evtatia.sdk.auth.ui.compose.webbankirPalette
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@Preview
@Composable
private fun SelectAccountScreenProgressDefaultPreview() {
    // remember keeps this one Channel across recompositions, so the screen is not handed a new
    // events instance on every redraw.
    val events = remember { Channel<SelectAccount.Event>() }
    SelectAccountScreen(
        state = SelectAccountUiState.Content,
        processType = ProcessType.ENROLLMENT,
        productType = Config.ProductType.DEFAULT,
        applicationConfig = null,
        accounts = accounts.toTypedArray(),
        isAccountHintEnabled = true,
        isProgress = true,
        showError = {},
        showNoNetwork = {},
        onAccountSelected = {},
        events = events
    )
}

@Preview
@Composable
private fun SelectAccountScreenContentWebbankirPreview() {
    val events = remember { Channel<SelectAccount.Event>() }
    // The palette from AppTheme styles the screen for the WEBBANKIR product type passed below.
    AppTheme(palette = webbankirPalette) {
        SelectAccountScreen(
            state = SelectAccountUiState.Content,
            processType = ProcessType.ENROLLMENT,
            productType = Config.ProductType.WEBBANKIR,
            applicationConfig = previewConfigWebbankir.remoteConfig,
            accounts = accountsMax.toTypedArray(),
            isAccountHintEnabled = true,
            isProgress = false,
            showError = {},
            showNoNetwork = {},
            onAccountSelected = {},
            events = events
        )
    }
}

@Preview
@Composable
private fun SelectAccountScreenProgressDefaultPreview2() {
    val events = remember { Channel<SelectAccount.Event>() }
    // Same inputs as the first preview, except that the accountsMax list is passed instead of
    // accounts.
    SelectAccountScreen(
        state = SelectAccountUiState.Content,
        processType = ProcessType.ENROLLMENT,
        productType = Config.ProductType.DEFAULT,
        applicationConfig = null,
        accounts = accountsMax.toTypedArray(),
        isAccountHintEnabled = true,
        isProgress = true,
        showError = {},
        showNoNetwork = {},
        onAccountSelected = {},
        events = events
    )
}
