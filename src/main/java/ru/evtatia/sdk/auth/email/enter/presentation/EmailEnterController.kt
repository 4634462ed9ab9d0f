/*
 * Wires the email-entry screen to its runtime view model: user input becomes EmailEnter actions,
 * and emitted states are mapped to EmailEnterUiState.Content for EmailEnterScreen. Effects are
 * handled here when they concern process expiry or failures; all other effects go to the caller
 * through showEffect. Failures reach the screen as notices through a shared channel, or open the
 * wait-confirmation bottom sheet or the expire dialog.
 */
package ru.evtatia.sdk.auth.email.enter.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.ErrorProcessExpired
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmailEnterController(
    viewModel: RuntimeViewModel<EmailEnter.State, EmailEnter.Action, EmailEnter.Effect>,
    config: Config,
    remoteConfig: RemoteConfig,
    useRemoteTexts: Boolean,
    resourceMapper: ResourceMapper,
    email: String?,
    processType: ProcessType,
    processId: String,
    expiration: OffsetDateTime?,
    showEffect: (EmailEnter.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    viewModel.apply {
        // Handlers send notices into this channel and EmailEnterScreen receives it as notices, so
        // it must stay the same instance across recompositions.
        val noticeChannel: Channel<Notice> = remember { Channel() }
        val coroutineScope = rememberCoroutineScope()
        // While non-null, WaitConfirmationBottomSheet is shown; its dismiss callback sets it back
        // to null.
        var waitConfirmationData: WaitConfirmationBottomSheetData? by remember { mutableStateOf(null) }
        val sheetState = rememberModalBottomSheetState()
        // Saveable, so an open expire dialog survives recreation. The state object itself, not the
        // Boolean, is used as a remember key below.
        val expireDialogState = rememberSaveable { mutableStateOf(false) }
        var showExpireDialog: Boolean by expireDialogState
        // Remembered against the objects it captures, so collectEffects is not handed a new lambda
        // on every recomposition.
        val effectHandler: suspend (EmailEnter.Effect) -> Unit =
            remember(showEffect, expireDialogState, noticeChannel, resourceMapper) {
                { effect ->
                    when (effect) {
                        is EmailEnter.Effect.ShowFailure -> {
                            // The expired-process failure opens the expire dialog instead of a
                            // notice.
                            if (effect.failure is FeatureFailure && effect.failure.error is ErrorProcessExpired) {
                                showExpireDialog = true
                            } else {
                                // The value handleFailure passes to this callback becomes the
                                // bottom-sheet data, which shows WaitConfirmationBottomSheet
                                // further down.
                                handleFailure(noticeChannel, effect.failure, resourceMapper) {
                                    waitConfirmationData = WaitConfirmationBottomSheetData(it)
                                }
                            }
                        }

                        is EmailEnter.Effect.ShowExpireDialog -> {
                            showExpireDialog = true
                        }

                        else -> {
                            showEffect(effect)
                        }
                    }
                }
            }
        // Any Throwable from the exceptions stream becomes the same generic error notice; the
        // throwable's own message is not shown.
        val errorHandler: suspend (Throwable) -> Unit =
            remember(noticeChannel, context) {
                {
                    noticeChannel.send(
                        Notice.error(
                            context.getString(R.string.auth_default_error)
                        )
                    )
                }
            }
        effects.collectEffects(effectHandler)
        exceptions.collectEffects(errorHandler)

        // Content(true) is shown until the view model emits its first state; after that, each
        // state goes through mapToUiState with the current resourceMapper.
        val state: EmailEnterUiState.Content by states.observeState(
            EmailEnterUiState.Content(true),
            remember(resourceMapper) {
                {
                    mapToUiState(it, resourceMapper)
                }
            }
        )

        EmailEnterScreen(
            state = state,
            notices = noticeChannel,
            config = config,
            remoteConfig = remoteConfig,
            useRemoteTexts = useRemoteTexts,
            initialEmail = email,
            onEmailChanged = remember(this) {
                { email: String ->
                    handleAction(EmailEnter.Action.ChangeEmail(email))
                }
            },
            onBack = onBack,
            onActionClick = remember(this, processType, processId, expiration) {
                {
                    handleAction(
                        EmailEnter.Action.CheckExpiration(
                            processType = processType,
                            processId = processId,
                            expirationTime = expiration
                        )
                    )
                }
            },
        )
        // Only onDismiss clears the flag. onRestart dispatches RestartProcess and leaves the
        // dialog open until a later change closes it.
        if (showExpireDialog) {
            ExpireDialog(
                resourceMapper = resourceMapper,
                processType = processType,
                onRestart = remember(this) {
                    { handleAction(EmailEnter.Action.RestartProcess) }
                },
                onDismiss = remember(expireDialogState) {
                    { showExpireDialog = false }
                }
            )
        }

        waitConfirmationData?.let { data ->
            WaitConfirmationBottomSheet(
                data = data,
                sheetState = sheetState,
                onDismiss = remember(sheetState, coroutineScope) {
                    {
                        // hideBottomSheet is given a callback that clears waitConfirmationData,
                        // which takes the sheet out of composition.
                        hideBottomSheet(sheetState, coroutineScope) { waitConfirmationData = null }
                    }
                },
            )
        }

        // The key never changes, so analytics are sent once each time this controller enters
        // composition, not on recompositions.
        LaunchedEffect(true) {
            handleAction(EmailEnter.Action.SendAnalyticsForScreen(processType))
        }
    }
}
