// Stand-in for the sign-in service behind the auth screens (its servers can't be had here): keeps
// accounts with their passwords and the sign-in processes, which expire, in memory, and refuses
// the way the service does (process expired, account not found, wrong password with the attempts
// left, too many attempts, a password that breaks the rules). Codes that it sends by "e-mail" and
// "SMS" go to an inbox that tests read (sentCode); it refuses a wrong code with the attempts left and
// a new code asked for too early.
package ru.evtatia.sdk.auth.service

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import kotlin.random.Random
import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.AccountProfile
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.model.ProfileChange
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.api.model.AuthProcess
import ru.evtatia.sdk.auth.api.model.CodeConfirmation
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.ErrorInvalidCode
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.api.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.api.model.ErrorProcessExpired
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure

/**
 * Each public member that touches state holds the instance lock, the suspend ones through
 * synchronized blocks, so calls from several coroutines never interleave inside one step. Process
 * ids, session tokens and aux tokens all take their number from the one counter issued, so each
 * string is distinct: process-1, then token-2- followed by the login. A process counts as gone
 * once the injected clock reaches its expiresAt, so a test can move time instead of waiting. The
 * wait set after the third unknown login in a process is kept in one field, so it blocks
 * enterLogin for every process.
 */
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

    /** A code sent to [destination]; a new one from [nextAvailableFrom] on. */
    private class Code(val destination: String, val code: String, val nextAvailableFrom: Long) {
        var attemptsLeft = CODE_ATTEMPTS
    }

    private val passwords = mutableMapOf<String, String>()
    private val codes = mutableMapOf<String, Code>()
    private val inbox = mutableMapOf<String, String>()
    private val displayNames = mutableMapOf<String, String>()
    private val offers = mutableMapOf<String, Boolean>()
    private val tokens = mutableMapOf<String, String>()
    private val processes = mutableMapOf<String, Process>()
    private val emails = mutableMapOf<String, String>()
    private val phones = mutableMapOf<String, String>()
    private val linked = mutableMapOf<String, MutableSet<OauthServiceProvider>>()
    private val changes = mutableMapOf<String, MutableList<ProfileChange>>()
    /** Processes that link a social account: the account's login and the provider. */
    private val bindings = mutableMapOf<String, Pair<String, OauthServiceProvider>>()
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

    /** The last code sent to [destination] (an e-mail address or phone number). */
    @Synchronized
    fun sentCode(destination: String): String? = inbox[destination]

    /** The display name of [login]'s account. */
    @Synchronized
    fun displayName(login: String): String? = displayNames[login]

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

    // The social sign-in stand-ins never sign in, so no code was issued: each one is refused.
    override suspend fun startOauthProcess(oauthCode: String): AuthProcess =
        throw IllegalParametersFailure(listOf("oauthCode"))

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
        loginOf(accessToken)
    }

    override suspend fun selectAccount(processId: String, accountId: String): AuthProcess = synchronized(this) {
        val process = alive(processId)
        if (accountId !in passwords) throw FeatureFailure(ErrorAccountNotFound)
        process.login = accountId
        toAuthProcess(processId)
    }

    override suspend fun startRegistration(processId: String, login: String?): AuthProcess = synchronized(this) {
        alive(processId)
        processes.remove(processId)
        toAuthProcess(add(Process(ProcessType.REGISTRATION, login, null, clock() + LIFETIME)))
    }

    override suspend fun enterEmail(processId: String, email: String): CodeConfirmation = synchronized(this) {
        alive(processId)
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+").matches(email)) throw IllegalParametersFailure(listOf("value"))
        sendCode(processId, email)
    }

    override suspend fun enterPhone(processId: String, phone: String): CodeConfirmation = synchronized(this) {
        alive(processId)
        if (phone.count(Char::isDigit) !in 10..15) throw IllegalParametersFailure(listOf("value"))
        sendCode(processId, phone)
    }

    override suspend fun resendCode(processId: String): CodeConfirmation = synchronized(this) {
        alive(processId)
        val last = codes[processId] ?: throw FeatureFailure(ErrorProcessExpired)
        if (clock() < last.nextAvailableFrom) throw FeatureFailure(ErrorTooFrequentlyResend(dateTime(last.nextAvailableFrom)))
        sendCode(processId, last.destination)
    }

    override suspend fun confirmCode(processId: String, code: String, offersAccepted: Boolean): AuthProcess =
        synchronized(this) {
            val process = alive(processId)
            val sent = codes[processId] ?: throw FeatureFailure(ErrorProcessExpired)
            if (code != sent.code) {
                // the process closes with the last wrong code
                if (--sent.attemptsLeft == 0) processes.remove(processId)
                throw FeatureFailure(ErrorInvalidCode(sent.attemptsLeft))
            }
            codes.remove(processId)
            val login = process.login ?: sent.destination
            process.login = login
            // a change process gives the account its new contact
            when (process.type) {
                ProcessType.CHANGE_EMAIL -> changes.getOrPut(login, ::mutableListOf) +=
                    ProfileChange.EmailChanged(sent.destination, emailOf(login) != null).also { emails[login] = sent.destination }
                ProcessType.CHANGE_PHONE -> changes.getOrPut(login, ::mutableListOf) +=
                    ProfileChange.PhoneChanged(sent.destination).also { phones[login] = sent.destination }
                else -> Unit
            }
            offers[login] = offersAccepted
            toAuthProcess(processId)
        }

    override suspend fun acceptTerms(processId: String): AuthProcess = synchronized(this) {
        alive(processId)
        toAuthProcess(processId)
    }

    override suspend fun setDisplayName(accessToken: String, displayName: String) = synchronized(this) {
        val login = loginOf(accessToken)
        if (displayName.isBlank() || displayName.length > MAX_DISPLAY_NAME) throw IllegalParametersFailure(listOf("value"))
        displayNames[login] = displayName
    }

    override suspend fun issueAuxToken(accessToken: String, scopes: List<AuxTokenScope>, authCenterClientId: String): String =
        synchronized(this) {
            val login = loginOf(accessToken)
            if (scopes.isEmpty() || authCenterClientId.isBlank()) throw IllegalParametersFailure(listOf("scopes"))
            "aux-${++issued}-$authCenterClientId-$login"
        }

    override suspend fun profile(accessToken: String): AccountProfile = synchronized(this) {
        val login = loginOf(accessToken)
        AccountProfile(
            login, displayNames[login], emailOf(login), phones[login] ?: login.takeIf { it.all { c -> c.isDigit() || c == '+' } },
            offers[login] ?: false, linked[login].orEmpty().toSet(), changes.remove(login).orEmpty(),
        )
    }

    override suspend fun startChangeProcess(accessToken: String, processType: ProcessType): AuthProcess = synchronized(this) {
        val login = loginOf(accessToken)
        if (processType !in setOf(ProcessType.CHANGE_EMAIL, ProcessType.CHANGE_PHONE, ProcessType.CHANGE_PASSWORD)) {
            throw IllegalParametersFailure(listOf("processType"))
        }
        // an account whose login is its e-mail changes it through support
        if (processType == ProcessType.CHANGE_EMAIL && '@' in login) throw FeatureFailure(ErrorContactTechnicalSupport)
        toAuthProcess(add(Process(processType, login, null, clock() + LIFETIME)))
    }

    override suspend fun startSocialAccountBinding(accessToken: String, provider: OauthServiceProvider) = synchronized(this) {
        val login = loginOf(accessToken)
        val processId = add(Process(ProcessType.ENROLLMENT, login, null, clock() + LIFETIME))
        bindings[processId] = login to provider
        // the process id is the state that the provider's sign-in answers with
        ConnectSocialAccountEnterOAuthCode(
            processId, provider,
            when (provider) {
                OauthServiceProvider.SBER -> SberOauthCodeParameters(processId)
                OauthServiceProvider.VK -> VkOauthCodeParameters(processId)
                OauthServiceProvider.ESIA -> EsiaOauthCodeParameters(processId)
            },
        )
    }

    override suspend fun bindSocialAccount(processId: String, code: String?, state: String?, uuid: String?, returnUrl: String?) =
        synchronized(this) {
            alive(processId)
            val (login, provider) = bindings[processId] ?: throw FeatureFailure(ErrorProcessExpired)
            // the provider's code can't be checked here; its answer must belong to this process
            if (code.isNullOrBlank()) throw IllegalParametersFailure(listOf("code"))
            when (provider) {
                OauthServiceProvider.VK -> if (uuid.isNullOrBlank()) throw IllegalParametersFailure(listOf("uuid"))
                else -> if (state != processId) throw IllegalParametersFailure(listOf("state"))
            }
            if (provider == OauthServiceProvider.SBER && returnUrl == null) throw IllegalParametersFailure(listOf("returnUrl"))
            processes.remove(processId)
            bindings.remove(processId)
            linked.getOrPut(login, ::mutableSetOf) += provider
        }

    override suspend fun unbindSocialAccount(accessToken: String, provider: OauthServiceProvider) = synchronized(this) {
        linked[loginOf(accessToken)]?.remove(provider)
        Unit
    }

    private fun loginOf(accessToken: String) = tokens[accessToken] ?: throw IllegalParametersFailure(listOf("accessToken"))

    private fun emailOf(login: String) = emails[login] ?: login.takeIf { '@' in it }

    private fun sendCode(processId: String, destination: String): CodeConfirmation {
        val code = (1..CODE_LENGTH).joinToString("") { Random.nextInt(10).toString() }
        val next = clock() + RESEND_AFTER
        codes[processId] = Code(destination, code, next)
        inbox[destination] = code
        return CodeConfirmation(processId, destination, CODE_LENGTH, dateTime(processes.getValue(processId).expiresAt), dateTime(next))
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
        const val CODE_LENGTH = 6
        const val CODE_ATTEMPTS = 3
        const val RESEND_AFTER = 60_000L
        const val MAX_DISPLAY_NAME = 100
    }
}
