package ru.evtatia.sdk.auth.api.account.model

/** A service of the account's owner, shown by its logo. */
data class Service(val type: ServiceType, val name: String, val logoUrl: String?)

enum class ServiceType { WALLET }
