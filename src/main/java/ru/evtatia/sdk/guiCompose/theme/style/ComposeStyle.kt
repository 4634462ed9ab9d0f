package ru.evtatia.sdk.guiCompose.theme.style

/** How the host styles the kit's screens: light, or dark with [isDark]. */
data class ComposeStyle(val isDark: Boolean = false)
