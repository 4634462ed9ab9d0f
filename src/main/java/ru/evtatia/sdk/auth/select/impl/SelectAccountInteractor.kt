package ru.evtatia.sdk.auth.select.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.select.SelectAccount

interface SelectAccountInteractor {
    /** Goes on in process [processId] with account [accountId]: ProcessContinued or Failed. */
    suspend fun selectAccount(processId: String, accountId: String): SelectAccount.Action

    /** Starts registering a new account, with [login] if given: ProcessContinued (registration) or Failed. */
    suspend fun createAccount(processId: String, login: String?): SelectAccount.Action
}

internal class SelectAccountInteractorImpl(
    private val repository: AuthProcessRepository
) : SelectAccountInteractor {
    override suspend fun selectAccount(processId: String, accountId: String): SelectAccount.Action = try {
        SelectAccount.Action.ProcessContinued(repository.selectAccount(processId, accountId))
    } catch (failure: Failure) {
        SelectAccount.Action.Failed(failure)
    }

    override suspend fun createAccount(processId: String, login: String?): SelectAccount.Action = try {
        SelectAccount.Action.ProcessContinued(repository.startRegistration(processId, login))
    } catch (failure: Failure) {
        SelectAccount.Action.Failed(failure)
    }
}

/** Handed in by the SDK's host; may be absent. */
interface SelectAccountAnalyticsLogger {
    fun onScreenShown(processType: ProcessType)
}
