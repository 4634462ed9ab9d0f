package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.auth.api.AuthProcessRepository
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.nickname.Nickname

interface NicknameInteractor {
    /** Gives the account of [accessToken] the [nickname]: SubmitSuccess or SubmitFailed. */
    suspend fun setNickname(accessToken: String, nickname: String): Nickname.Action
}

internal class NicknameInteractorImpl(
    private val repository: AuthProcessRepository
) : NicknameInteractor {
    override suspend fun setNickname(accessToken: String, nickname: String): Nickname.Action = try {
        repository.setDisplayName(accessToken, nickname)
        Nickname.Action.SubmitSuccess
    } catch (failure: Failure) {
        Nickname.Action.SubmitFailed(failure)
    }
}

/** Handed in by the SDK's host; may be absent. */
interface NicknameAnalyticsLogger {
    fun onNicknameSet()
}
