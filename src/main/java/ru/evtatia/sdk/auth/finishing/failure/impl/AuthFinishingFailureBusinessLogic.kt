/*
 * Drives the authentication-failure screen by turning each user action into a one-shot effect
 * while the state stays the same. The view model calls invoke with the current state and action,
 * and only the Content state is handled. Each branch returns an Out holding the same state, an
 * effect block that passes a fixed effect to showEffect, and input(source) to take the next
 * action.
 */
package ru.evtatia.sdk.auth.finishing.failure.impl

import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailure
import ru.evtatia.sdk.march.Out

internal class AuthFinishingFailureBusinessLogic(
    private val showEffect: suspend (AuthFinishingFailure.Effect) -> Unit,
    private val source: suspend () -> AuthFinishingFailure.Action
) : (AuthFinishingFailure.State, AuthFinishingFailure.Action) -> Out<AuthFinishingFailure.State, AuthFinishingFailure.Action> {
    override fun invoke(
        state: AuthFinishingFailure.State,
        action: AuthFinishingFailure.Action
    ): Out<AuthFinishingFailure.State, AuthFinishingFailure.Action> {
        return when (state) {
            is AuthFinishingFailure.State.Content -> handleContentState(state, action)
        }
    }

    private fun handleContentState(
        state: AuthFinishingFailure.State.Content,
        action: AuthFinishingFailure.Action
    ): Out<AuthFinishingFailure.State, AuthFinishingFailure.Action> {
        return when (action) {
            // The mapping is one to one: Confirm gives Finish, OpenContacts gives
            // ShowContactsDialog, OpenPhone gives CallPhone, and OpenEmail gives SendEmail.
            AuthFinishingFailure.Action.Confirm -> Out(state) {
                effect {
                    showEffect(AuthFinishingFailure.Effect.Finish)
                }
                // Every branch hands source back as the input, so after any action the next action
                // is again read from source.
                input(source)
            }

            AuthFinishingFailure.Action.OpenContacts -> Out(state) {
                effect {
                    showEffect(AuthFinishingFailure.Effect.ShowContactsDialog)
                }
                input(source)
            }

            AuthFinishingFailure.Action.OpenPhone -> Out(state) {
                effect {
                    showEffect(AuthFinishingFailure.Effect.CallPhone)
                }
                input(source)
            }

            AuthFinishingFailure.Action.OpenEmail -> Out(state) {
                effect {
                    showEffect(AuthFinishingFailure.Effect.SendEmail)
                }
                input(source)
            }
        }
    }
}
