/*
 * A Help text button for top bars, drawn in the link colour; enabled = false disables it.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

/** The "Help" action of a top bar. */
@Composable
fun TopBarHelpItem(onClickHelp: () -> Unit, enabled: Boolean = true) {
    TextButton(onClick = onClickHelp, enabled = enabled) {
        // The colour is set explicitly, so the text does not take the ambient LocalContentColor.
        Text(stringResource(R.string.auth_help), color = AppTheme2.colors.text.link)
    }
}
