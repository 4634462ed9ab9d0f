/*
 * Runs VK ID sign-in in a Compose activity and reports the outcome through setResult. The content
 * is wrapped in AppTheme and drives a RuntimeViewModel stored under the key "VkId", which
 * VkIdViewModelFactory builds from an interactor over the repository. The view model's effects
 * decide the result: Success returns RESULT_OK with the silent token and uuid extras, and Cancel
 * returns RESULT_CANCELED. Back also cancels, and every one of these paths ends in finish(), so
 * the activity closes after its first outcome.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdInteractorImpl
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdViewModelFactory
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdController
import ru.evtatia.sdk.auth.socialAccounts.vkId.repository.VkIdRepositoryImpl
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Signs in with VK ID for a result: RESULT_OK with the token and uuid extras that the passport
 * profile binds with, or RESULT_CANCELED.
 */
class VkIdActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                VkIdController(
                    viewModel = viewModel<RuntimeViewModel<VkId.State, VkId.Action, VkId.Effect>>("VkId") {
                        // Built over applicationContext rather than the activity, so the view
                        // model, which outlives a configuration change, holds no reference to a
                        // destroyed activity.
                        VkIdViewModelFactory(applicationContext, VkIdInteractorImpl(VkIdRepositoryImpl(applicationContext)))
                    },
                    showEffect = { effect ->
                        when (effect) {
                            is VkId.Effect.Success -> setResult(
                                RESULT_OK,
                                Intent().putExtra(EXTRA_SILENT_TOKEN, effect.silentToken).putExtra(EXTRA_UUID, effect.uuid)
                            )
                            // This branch attaches no data intent, so the caller gets
                            // RESULT_CANCELED with empty data, the same as pressing back.
                            VkId.Effect.Cancel -> setResult(RESULT_CANCELED)
                        }
                        finish()
                    },
                    onBack = {
                        setResult(RESULT_CANCELED)
                        finish()
                    },
                )
            }
        }
    }

    companion object {
        /**
         * Key of the silent-token extra in the RESULT_OK intent; the next constant is the key for
         * the uuid.
         */
        private const val EXTRA_SILENT_TOKEN = "ru.evtatia.sdk.auth.VkIdSilentToken"
        private const val EXTRA_UUID = "ru.evtatia.sdk.auth.VkIdUuid"

        /** VK ID takes nothing from [config]: the SDK is set up from the app's own resources. */
        @Suppress("UNUSED_PARAMETER")
        fun createIntent(context: Context, config: Config): Intent = Intent(context, VkIdActivity::class.java)
    }
}
