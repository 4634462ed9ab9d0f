package ru.evtatia.sdk.auth.api.model

/** An application that asks access to the account: its [title] and the [scopes] it asks for. */
data class ApplicationInfo(val title: String, val scopes: List<Scope>)

/** One access right; [titles] tell the user what it allows. */
data class Scope(val id: String, val titles: List<String>)
