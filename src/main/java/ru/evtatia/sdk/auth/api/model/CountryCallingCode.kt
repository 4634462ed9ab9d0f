package ru.evtatia.sdk.auth.api.model

/** A country that a phone number can belong to: its [code], dialling prefix and [name]. */
data class CountryCallingCode(
    val code: String,
    val callingCode: String,
    val name: String,
)
