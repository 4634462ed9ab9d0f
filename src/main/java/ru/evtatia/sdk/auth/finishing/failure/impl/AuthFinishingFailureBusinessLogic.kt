package ru.evtatia.sdk.auth.finishing.failure.impl

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.g
import ru.evtatia.sdk.march.h

/**
 * Every action returns the Content state unchanged and differs only in which effect goes to
 * showEffect. source is passed on after each one.
 */
internal class AuthFinishingFailureBusinessLogic(
    private val showEffect: suspend (AuthFinishingFailure.Effect) -> Unit,
    private val source: suspend () -> AuthFinishingFailure.Action
) : (AuthFinishingFailure.State, AuthFinishingFailure.Action) -> h {
    override fun invoke(
        state: AuthFinishingFailure.State,
        action: AuthFinishingFailure.Action
    ): h {
        // Content is the only state, so this when needs no else branch. Adding a State subclass
        // will stop compiling until it is handled here.
        return when (state) {
            is AuthFinishingFailure.State.Content -> handleContentState(state, action)
        }
    }

    private fun handleContentState(
        state: AuthFinishingFailure.State.Content,
        action: AuthFinishingFailure.Action
    ): h {
        return when (action) {
            AuthFinishingFailure.Action.Confirm -> h.c.a(state) {
                g {
                    showEffect(AuthFinishingFailure.Effect.Finish)
                }
                d(source)
            }

            AuthFinishingFailure.Action.OpenContacts -> h.c.a(state) {
                g {
                    showEffect(AuthFinishingFailure.Effect.ShowContactsDialog)
                }
                d(source)
            }

            AuthFinishingFailure.Action.OpenPhone -> h.c.a(state) {
                g {
                    showEffect(AuthFinishingFailure.Effect.CallPhone)
                }
                d(source)
            }

            AuthFinishingFailure.Action.OpenEmail -> h.c.a(state) {
                g {
                    showEffect(AuthFinishingFailure.Effect.SendEmail)
                }
                d(source)
            }
        }
    }
}
