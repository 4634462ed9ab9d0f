package ru.evtatia.sdk.auth

/** What the host already knows of the signed-in user: the name it shows them under. */
data class ResultData(val displayName: String? = null)
