/*
 * Draws a circular spinner centred in a box that fills the parent while visible is true, and emits
 * no layout at all when it is false.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.evtatia.sdk.guiCompose.theme.AppTheme2

@Composable
fun ProgressIndicator(visible: Boolean) {
    if (visible) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The bare Modifier leaves the spinner at its default size, and its colour is the
            // brand primary from AppTheme2.
            CircularProgressIndicator(
                modifier = Modifier,
                color = AppTheme2.colors.brand.primary
            )
        }
    }
}
