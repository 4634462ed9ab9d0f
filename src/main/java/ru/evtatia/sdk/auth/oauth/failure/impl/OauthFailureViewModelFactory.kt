package ru.evtatia.sdk.auth.oauth.failure.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.evtatia.sdk.auth.oauth.failure.OauthFailure
import ru.evtatia.sdk.march.b_2
import ru.evtatia.sdk.march.c_2
import ru.evtatia.sdk.march.h

internal class OauthFailureViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val logic = b_2.c(
            FEATURE_NAME,
            { dependencies ->
                h.c.a(OauthFailure.State.Content) { out ->
                    c_2.d(out) { dependencies.b()(out.c()) }
                }
            },
            { dependencies -> OauthFailureBusinessLogic(dependencies.a(), dependencies.c()) }
        )
        // Unchecked cast: every requested modelClass gets this same object, so use this factory
        // only for the view model it builds.
        return logic as T
    }

    companion object {

        private const val FEATURE_NAME = "OauthFailure"
    }
}
