package ru.evtatia.sdk.guiCompose

/** The kit's own icons. */
object GuiIcons {
    val loading = R.drawable.ic_loading
}
