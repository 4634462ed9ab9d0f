package ru.evtatia.sdk.auth.nickname

import ru.evtatia.sdk.auth.api.model.Failure

/** Contract of the screen that sets the account's nickname (its display name). */
interface Nickname {
    sealed interface State {
        data class Content(val newNickname: String = "") : State
        /** The nickname is being saved. */
        data class Progress(val newNickname: String) : State
    }

    sealed interface Action {
        data class NicknameChanged(val value: String) : Action
        data class Submit(val accessToken: String) : Action
        data object SubmitSuccess : Action
        data class SubmitFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        /** The nickname is saved: the host closes the screen. */
        data class Finish(val nickname: String) : Effect
        data class ShowError(val failure: Failure) : Effect
    }
}
