package ru.evtatia.sdk.guiCompose.views.listItems.constructor

/** Emphasis of a list item's title. */
enum class ActionStyle { PRIMARY, SECONDARY }
