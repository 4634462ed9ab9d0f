package ru.evtatia.sdk.guiCompose.theme.utils

import android.os.Build
import android.view.Window

/**
 * Covers the deprecated statusBarColor setter, which is used below API 35.
 */
@Suppress("DEPRECATION")
internal fun Window.setWindowColor(color: Int) {
    // From API 35 the status bar color is not applied, so the decor view behind the bar is colored instead
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        decorView.setBackgroundColor(color)
    } else {
        statusBarColor = color
    }
}
