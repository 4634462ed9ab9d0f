package ru.evtatia.sdk.auth

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdInteractorImpl
import ru.evtatia.sdk.auth.socialAccounts.vkId.impl.VkIdViewModelFactory
import ru.evtatia.sdk.auth.socialAccounts.vkId.presentation.VkIdController
import ru.evtatia.sdk.auth.socialAccounts.vkId.repository.VkIdRepositoryImpl
import ru.evtatia.sdk.auth.utils.viewModel
import ru.evtatia.sdk.march.RuntimeViewModel

@RunWith(RobolectricTestRunner::class)
class VkIdTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theSdkIsSetUpAndItsCancelledSignInIsTheResult() {
        val effects = mutableListOf<VkId.Effect>()
        compose.setContent {
            val context = LocalContext.current.applicationContext
            VkIdController(
                viewModel = viewModel<RuntimeViewModel<VkId.State, VkId.Action, VkId.Effect>>("VkId") {
                    VkIdViewModelFactory(context, VkIdInteractorImpl(VkIdRepositoryImpl(context)))
                },
                showEffect = { effects += it },
                onBack = {},
            )
        }
        compose.waitForIdle()
        assertEquals(listOf(VkId.Effect.Cancel), effects)
    }
}
