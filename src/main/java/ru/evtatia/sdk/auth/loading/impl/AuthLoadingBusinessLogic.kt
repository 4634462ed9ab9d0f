/*
 * Reducer of the loading screen. Load shows Progress and takes its next action from the
 * interactor. The other actions set the state or send an effect, then wait on source.
 */
package ru.evtatia.sdk.auth.loading.impl

import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.march.Out

/**
 * isSocialAccount is fixed for the screen and copied into each Error state.
 */
internal class AuthLoadingBusinessLogic(
    private val showEffect: suspend (AuthLoading.Effect) -> Unit,
    private val source: suspend () -> AuthLoading.Action,
    private val isSocialAccount: Boolean,
    private val interactor: AuthLoadingInteractor,
) : (AuthLoading.State, AuthLoading.Action) -> Out<AuthLoading.State, AuthLoading.Action> {
    override fun invoke(
        state: AuthLoading.State,
        action: AuthLoading.Action
    ): Out<AuthLoading.State, AuthLoading.Action> = when (action) {
        is AuthLoading.Action.Load -> Out(AuthLoading.State.Progress) {
            input { interactor.load(action.isAutoLoad) }
        }
        is AuthLoading.Action.Loaded -> Out(state) {
            // The state stays as it was while the host shows the process; after a load, that state
            // is Progress.
            effect { showEffect(AuthLoading.Effect.ShowProcess(action.process)) }
            input(source)
        }
        is AuthLoading.Action.LoadFailed -> Out(AuthLoading.State.Error(action.failure, isSocialAccount)) {
            input(source)
        }
        AuthLoading.Action.Finish -> Out(state) {
            effect { showEffect(AuthLoading.Effect.Finish) }
            input(source)
        }
    }
}
