// Stand-in for the sign-in service behind the auth screens (its servers can't be had here): keeps
// accounts with their passwords and the sign-in processes, which expire, in memory, and refuses
// the way the service does (process expired, account not found).
package ru.evtatia.sdk.auth.service

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.ErrorProcessExpired
import ru.evtatia.sdk.auth.api.model.FeatureFailure

class InMemoryAuthService(
    private val clock: () -> Long = System::currentTimeMillis,
) : AuthProcessRepository {
    private class Process(val login: String, val password: String, val expiresAt: Long)

    private val passwords = mutableMapOf<String, String>()
    private val processes = mutableMapOf<String, Process>()
    private var issued = 0

    @Synchronized
    fun addAccount(login: String, password: String) {
        passwords[login] = password
    }

    /** Starts a process that gives [login] the password [newPassword]; it expires after [lifetimeMillis]. */
    @Synchronized
    fun startPasswordChange(login: String, newPassword: String, lifetimeMillis: Long = 10 * 60_000L): String {
        val processId = "process-${++issued}"
        processes[processId] = Process(login, newPassword, clock() + lifetimeMillis)
        return processId
    }

    override suspend fun login(processId: String): String = synchronized(this) {
        val process = processes[processId]?.takeIf { clock() < it.expiresAt }
            ?: throw FeatureFailure(ErrorProcessExpired)
        if (process.login !in passwords) throw FeatureFailure(ErrorAccountNotFound)
        passwords[process.login] = process.password
        processes.remove(processId)
        "token-${++issued}-${process.login}"
    }
}
