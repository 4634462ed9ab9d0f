package ru.evtatia.sdk.auth.oauth.failure

/** Contract of the screen that tells that signing in with a social account failed: repeat it. */
interface OauthFailure {
    sealed interface State {
        data object Content : State
    }

    sealed interface Action {
        data object Exit : Action
    }

    sealed interface Effect {
        /** The host leaves this screen to sign in with the social account again. */
        data object Exit : Effect
    }
}
