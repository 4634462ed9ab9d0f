package ru.evtatia.sdk.auth.nickname.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.evtatia.sdk.auth.nickname.Nickname
import ru.evtatia.sdk.march.c
import ru.evtatia.sdk.march.d
import ru.evtatia.sdk.march.h

internal class NicknameViewModelFactory(
    private val interactor: NicknameInteractor,
    private val analyticsLogger: NicknameAnalyticsLogger?
) : ViewModelProvider.Factory {

    companion object {
        private const val FEATURE_SET_NICKNAME = "SetNickname"
    }

    /**
     * modelClass is never read, so the same view model is returned whatever class is requested,
     * and the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = c(
        FEATURE_SET_NICKNAME,
        runtime@{
            // The initial state is Nickname.State.Content with its default arguments.
            h.c.a(Nickname.State.Content()) out@{
                d { this@runtime.b().invoke(this@out.c()) }
            }
        },
        {
            NicknameBusinessLogic(
                b(),
                a(),
                c(),
                interactor,
                analyticsLogger
            )
        }
    ) as T
}
