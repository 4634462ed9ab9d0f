package ru.evtatia.sdk.auth.api.auxAuthorization.model

/** One right that an auxiliary token gives a partner application, named by [id]. */
data class AuxTokenScope(val id: String)
