// Stand-in for the sign-in service behind the auth screens (its servers can't be had here): keeps
// accounts with their passwords and the sign-in processes, which expire, in memory, and refuses
// the way the service does (process expired, account not found, wrong password with the attempts
// left, too many attempts, a password that breaks the rules).
package ru.evtatia.sdk.auth.service

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.api.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.api.model.ErrorProcessExpired
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure

class InMemoryAuthService(
    private val clock: () -> Long = System::currentTimeMillis,
) : AuthProcessRepository {
    private class Process(
        val type: ProcessType,
        var login: String?,
        var password: String?,
        val expiresAt: Long,
        val application: ApplicationInfo? = null,
    ) {
        var attemptsLeft = PASSWORD_ATTEMPTS
        var loginsNotFound = 0
    }

    private val passwords = mutableMapOf<String, String>()
    private val offers = mutableMapOf<String, Boolean>()
    private val tokens = mutableMapOf<String, String>()
    private val processes = mutableMapOf<String, Process>()
    private var blockedUntil = 0L
    private var issued = 0

    @Synchronized
    fun addAccount(login: String, password: String) {
        passwords[login] = password
    }

    /** Whether [login] takes the offers by e-mail, as its last new password said. */
    @Synchronized
    fun acceptsOffers(login: String): Boolean? = offers[login]

    /** Starts a process that gives [login] the password [newPassword]; it expires after [lifetimeMillis]. */
    @Synchronized
    fun startPasswordChange(login: String, newPassword: String, lifetimeMillis: Long = LIFETIME): String =
        add(Process(ProcessType.CHANGE_PASSWORD, login, newPassword, clock() + lifetimeMillis))

    /** Starts a process in which [application] asks access to the account of [login]. */
    @Synchronized
    fun startAccessRequest(login: String, application: ApplicationInfo, lifetimeMillis: Long = LIFETIME): String =
        add(Process(ProcessType.ENROLLMENT, login, null, clock() + lifetimeMillis, application))

    override suspend fun login(processId: String): String = synchronized(this) {
        val process = alive(processId)
        val login = process.login!!
        if (login !in passwords) throw FeatureFailure(ErrorAccountNotFound)
        passwords[login] = process.password!!
        processes.remove(processId)
        token(login)
    }

    override suspend fun startProcess(processType: ProcessType): AuthProcess = synchronized(this) {
        toAuthProcess(add(Process(processType, null, null, clock() + LIFETIME)))
    }

    override suspend fun restartProcess(processId: String): AuthProcess = synchronized(this) {
        val type = processes.remove(processId)?.type ?: ProcessType.ENROLLMENT
        toAuthProcess(add(Process(type, null, null, clock() + LIFETIME)))
    }

    override suspend fun enterLogin(processId: String, login: String): AuthProcess = synchronized(this) {
        val process = alive(processId)
        if (clock() < blockedUntil) throw FeatureFailure(ErrorTooFrequentlyResend(dateTime(blockedUntil)))
        if (login.isBlank() || login.any(Char::isWhitespace)) throw IllegalParametersFailure(listOf("value"))
        if (login !in passwords && process.type != ProcessType.REGISTRATION) {
            // too many logins with no account: the service makes the user wait
            if (++process.loginsNotFound >= LOGINS_BEFORE_WAIT) {
                process.loginsNotFound = 0
                blockedUntil = clock() + WAIT
                throw FeatureFailure(ErrorTooFrequentlyResend(dateTime(blockedUntil)))
            }
            throw FeatureFailure(ErrorAccountNotFound)
        }
        process.login = login
        toAuthProcess(processId)
    }

    override suspend fun enterPassword(processId: String, password: String): String = synchronized(this) {
        val process = alive(processId)
        val login = process.login ?: throw FeatureFailure(ErrorProcessExpired)
        if (passwords[login] == password) {
            processes.remove(processId)
            return token(login)
        }
        // the process closes with the last wrong password
        if (--process.attemptsLeft == 0) processes.remove(processId)
        throw FeatureFailure(ErrorInvalidPassword(process.attemptsLeft))
    }

    override suspend fun recoverPassword(processId: String): AuthProcess = synchronized(this) {
        val login = alive(processId).login ?: throw FeatureFailure(ErrorProcessExpired)
        // the recovery link goes by e-mail: an account without one is recovered by support
        if ('@' !in login) throw FeatureFailure(ErrorContactTechnicalSupport)
        processes.remove(processId)
        toAuthProcess(add(Process(ProcessType.PASSWORD_RECOVERY, login, null, clock() + LIFETIME)))
    }

    override suspend fun createPassword(processId: String, password: String, offersAccepted: Boolean): AuthProcess =
        synchronized(this) {
            val process = alive(processId)
            val login = process.login ?: throw FeatureFailure(ErrorProcessExpired)
            if (password.length < MIN_PASSWORD_LENGTH || password == login) {
                throw FeatureFailure(ErrorPasswordRequirementsViolated("The password is too simple"))
            }
            process.password = password
            // a new account is made with its first password
            if (login !in passwords) passwords[login] = password
            offers[login] = offersAccepted
            toAuthProcess(processId)
        }

    override suspend fun acquire(processId: String): ApplicationInfo = synchronized(this) {
        alive(processId).application ?: throw FeatureFailure(ErrorProcessExpired)
    }

    override suspend fun allowAccess(processId: String): String = synchronized(this) {
        val login = alive(processId).login!!
        processes.remove(processId)
        token(login)
    }

    override suspend fun account(accessToken: String): String = synchronized(this) {
        tokens[accessToken] ?: throw IllegalParametersFailure(listOf("accessToken"))
    }

    private fun alive(processId: String): Process =
        processes[processId]?.takeIf { clock() < it.expiresAt } ?: throw FeatureFailure(ErrorProcessExpired)

    private fun add(process: Process): String {
        val processId = "process-${++issued}"
        processes[processId] = process
        return processId
    }

    private fun token(login: String): String = "token-${++issued}-$login".also { tokens[it] = login }

    private fun toAuthProcess(processId: String): AuthProcess {
        val process = processes.getValue(processId)
        return AuthProcess(processId, process.type, dateTime(process.expiresAt))
    }

    private fun dateTime(millis: Long): OffsetDateTime = OffsetDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneOffset.UTC)

    private companion object {
        const val LIFETIME = 10 * 60_000L
        const val PASSWORD_ATTEMPTS = 3
        const val LOGINS_BEFORE_WAIT = 3
        const val WAIT = 60_000L
        const val MIN_PASSWORD_LENGTH = 8
    }
}
