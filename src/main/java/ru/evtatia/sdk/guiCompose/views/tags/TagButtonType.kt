package ru.evtatia.sdk.guiCompose.views.tags

/** Look of a [TagButton]: filled, faded, outlined or inverse. */
enum class TagButtonType { NORMAL, FADE, STROKE, INVERSE }
