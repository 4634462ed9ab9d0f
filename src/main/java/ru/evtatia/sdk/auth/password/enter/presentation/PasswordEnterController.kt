/*
 * Connects the password-entry view model to its Compose screen. Effects from the view model become
 * error notices, a flag that shows the expiry dialog, or a support email; any other effect is
 * passed to showEffect. States are mapped to a UI state and drawn by PasswordEnterScreen, whose
 * callbacks turn user input into view-model actions. The notices channel is shared by effect
 * handling, exception handling, the email helper and the screen.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.sendEmail
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@Composable
internal fun PasswordEnterController(
    viewModel: RuntimeViewModel<PasswordEnter.State, PasswordEnter.Action, PasswordEnter.Effect>,
    config: Config,
    forceLogin: Boolean,
    processType: ProcessType,
    account: Account?,
    processId: String,
    expireAt: OffsetDateTime,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    showEffect: (PasswordEnter.Effect) -> Unit
) {
    val context = LocalContext.current
    // Notices shown on the screen
    val notices = remember { Channel<Notice>() }
    // rememberSaveable keeps the flag when the activity is recreated, so an open expiry dialog
    // stays open after rotation; only the ShowExpireDialog effect sets it and only the dialog's
    // dismiss clears it.
    var showExpireDialog by rememberSaveable { mutableStateOf(false) }

    // The handler is remembered with every value it captures as a key, so it is rebuilt only when
    // one of them changes and never holds a stale context or config.
    viewModel.effects.collectEffects(remember(notices, resourceMapper, context, config, showEffect) {
        { effect ->
            when (effect) {
                is PasswordEnter.Effect.ShowFailure -> {
                    // Channel() has no buffer, so this send suspends until the screen takes the
                    // notice.
                    notices.send(
                        Notice.error(
                            resourceMapper.map(effect.failure)
                        )
                    )
                }

                is PasswordEnter.Effect.ShowExpireDialog -> {
                    showExpireDialog = true
                }

                is PasswordEnter.Effect.SendEmail -> {
                    context.sendEmail(email = config.supportEmail, notices = notices)
                }

                else -> showEffect(effect)
            }
        }
    })

    // Every exception from the view model shows the same default error text, whatever its type.
    viewModel.exceptions.collectEffects(remember(notices, context) {
        { notices.send(Notice.error(context.getString(R.string.auth_default_error))) }
    })

    // Content(true) is shown until the first state arrives from the view model.
    val uiState by viewModel.states.observeState(PasswordEnterUiState.Content(true), remember {
        { state ->
            state.mapToUiState()
        }
    })

    // with(config) supplies remoteConfig, productType and showServices to the screen.
    with(config) {
        PasswordEnterScreen(
            state = uiState,
            notices = notices,
            config = remoteConfig,
            forceLogin = forceLogin,
            processType = processType,
            productType = productType,
            account = account,
            showServices = showServices,
            resourceMapper = resourceMapper,
            onBack = onBack,
            onForgotPasswordClick = remember(viewModel) { { viewModel.handleAction(PasswordEnter.Action.PasswordRecovery) } },
            onPasswordChanged = remember(viewModel) { { viewModel.handleAction(PasswordEnter.Action.PasswordChanged(password = it)) } },
            onActionClick = remember(viewModel, processType, processId, expireAt) {
                { password ->
                    viewModel.handleAction(
                        PasswordEnter.Action.CheckExpiration(
                            password = password,
                            processType = processType,
                            processId = processId,
                            expireAt = expireAt
                        )
                    )
                }
            }
        )
    }

    if (showExpireDialog) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onRestart = remember(viewModel) { { viewModel.handleAction(PasswordEnter.Action.RestartProcess) } },
            onDismiss = remember { { showExpireDialog = false } }
        )
    }

    // The Unit key runs this once when the controller enters composition, not on every
    // recomposition, so screen analytics are sent once per entry.
    LaunchedEffect(Unit) {
        viewModel.handleAction(action = PasswordEnter.Action.SendAnalyticsForScreen(processType = processType))
    }
}
