package ru.evtatia.sdk.auth.api

/**
 * The sign-in service as the auth screens' interactors reach it. Each call throws a
 * [ru.evtatia.sdk.auth.api.model.Failure] when the service refuses.
 */
interface AuthProcessRepository {
    /** Signs in with the account and password that the finished process [processId] has set up. */
    suspend fun login(processId: String): String
}
