/*
 * Creates the nickname screen's view model. create ignores the requested class and returns a
 * RuntimeViewModel under one feature name. Its business logic is built from the runtime's
 * showState, showEffect and source, plus the interactor and the optional logger.
 */
package ru.evtatia.sdk.auth.nickname.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel

internal class NicknameViewModelFactory(
    private val interactor: NicknameInteractor,
    private val analyticsLogger: NicknameAnalyticsLogger?
) : ViewModelProvider.Factory {

    companion object {
        private const val FEATURE_SET_NICKNAME = "SetNickname"
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RuntimeViewModel<Nickname.State, Nickname.Action, Nickname.Effect>(
        FEATURE_SET_NICKNAME,
        runtime@{
            // The labels tell the two receivers apart, so the input block hands this Out's Content
            // state to the runtime's showState.
            Out(Nickname.State.Content()) out@{
                input { this@runtime.showState(this@out.state) }
            }
        },
        {
            NicknameBusinessLogic(
                showState,
                showEffect,
                source,
                interactor,
                analyticsLogger
            )
        }
    ) as T
}
