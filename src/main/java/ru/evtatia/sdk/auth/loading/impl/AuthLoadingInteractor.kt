/*
 * Starts the auth process for the loading screen and reports the outcome as Loaded or LoadFailed,
 * so a thrown Failure reaches the reducer only as an action.
 */
package ru.evtatia.sdk.auth.loading.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.loading.AuthLoading

interface AuthLoadingInteractor {
    /** Starts the process: Loaded or LoadFailed. */
    suspend fun load(isAutoLoad: Boolean): AuthLoading.Action
}

/** Starts a [processType] process, a registration when [AuthLoading.Action.Load.isAutoLoad], or one from [oauthCode]. */
internal class AuthLoadingInteractorImpl(
    private val repository: AuthProcessRepository,
    private val processType: ProcessType,
    private val oauthCode: String? = null,
) : AuthLoadingInteractor {
    override suspend fun load(isAutoLoad: Boolean): AuthLoading.Action = try {
        AuthLoading.Action.Loaded(
            when {
                // An OAuth code takes priority over isAutoLoad: with a non-null code the flag is
                // ignored. Without a code, isAutoLoad picks REGISTRATION over the configured type.
                oauthCode != null -> repository.startOauthProcess(oauthCode)
                isAutoLoad -> repository.startProcess(ProcessType.REGISTRATION)
                else -> repository.startProcess(processType)
            }
        )
    } catch (failure: Failure) {
        AuthLoading.Action.LoadFailed(failure)
    }
}
