package ru.evtatia.sdk.auth.api.model

import java.io.Serializable

/** An account that a login matches: its [uid], [login] and the names of the [services] it uses. */
data class Account(
    val uid: String,
    val login: String,
    val services: List<String> = emptyList(),
) : Serializable
