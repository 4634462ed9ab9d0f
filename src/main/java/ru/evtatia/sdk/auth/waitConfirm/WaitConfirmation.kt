package ru.evtatia.sdk.auth.waitConfirm

import org.threeten.bp.OffsetDateTime

/** Contract of the sheet that asks to wait until [State.Content.estimation] before trying again. */
interface WaitConfirmation {
    sealed interface State {
        data class Content(val estimation: OffsetDateTime?, val secondsLeft: Long) : State
    }

    sealed interface Action {
        /** One second has passed. */
        data object Tick : Action
    }

    sealed interface Effect {
        /** The wait is over. */
        data object Close : Effect
    }
}
