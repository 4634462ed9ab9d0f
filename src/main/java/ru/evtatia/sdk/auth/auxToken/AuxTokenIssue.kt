package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.api.model.Failure

/**
 * Contract of the screen that issues an auxiliary token: a token of the signed-in account with
 * some rights ([AuxTokenScope]) for a partner application.
 */
interface AuxTokenIssue {
    sealed interface State {
        data object Content : State
        data object Progress : State
    }

    sealed interface Action {
        data class IssueAuxToken(
            val accessToken: String,
            val scopes: List<AuxTokenScope>,
            val authCenterClientId: String,
        ) : Action
        data class AuxTokenIssued(val auxToken: String) : Action
        data class IssueFailed(val failure: Failure) : Action
    }

    sealed interface Effect {
        /** The host hands [auxToken] to the partner application. */
        data class AuxTokenIssued(val auxToken: String) : Effect
        data class AuxTokenIssueFailed(val failure: Failure) : Effect
    }
}
