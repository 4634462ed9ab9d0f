/*
 * Connects an aux-token issuing view model to its Compose screen. View-model states are mapped to
 * AuxTokenIssueUiState and drawn by AuxTokenIssueScreen. Issue failures and any exception become
 * error notices, sent through a channel that the screen reads; every other effect goes to the
 * caller's showEffect. The continue button and the positive button of an access dialog both send
 * the same IssueAuxToken action, built from the caller's token, scopes and client id. A saveable
 * flag decides whether that dialog is shown.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.auxAuthorization.model.AuxTokenScope
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@Composable
internal fun AuxTokenIssueController(
    viewModel: RuntimeViewModel<AuxTokenIssue.State, AuxTokenIssue.Action, AuxTokenIssue.Effect>,
    accessToken: String,
    scopes: List<AuxTokenScope>,
    authCenterClientId: String,
    resourceMapper: ResourceMapper,
    showEffect: (AuxTokenIssue.Effect) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so that the screen and both collectors share one channel across recompositions;
    // with default (rendezvous) capacity, each send suspends until the notice is received.
    val notices = remember { Channel<Notice>() }
    // Saveable, so an open access dialog stays open across configuration changes.
    var showAccessDialog by rememberSaveable { mutableStateOf(false) }

    // The handler lambda keeps the same instance until notices, resourceMapper or showEffect
    // changes.
    viewModel.effects.collectEffects(
        remember(notices, resourceMapper, showEffect) {
            { effect ->
                when (effect) {
                    is AuxTokenIssue.Effect.AuxTokenIssueFailed -> {
                        // The failure is turned into displayable text through resourceMapper
                        // rather than shown as is.
                        val errorString = resourceMapper.map(effect.failure)
                        noticeError(notices, errorString)
                    }
                    else -> showEffect(effect)
                }
            }
        }
    )

    viewModel.exceptions.collectEffects(
        remember(notices, context) {
            {
                // The exception itself is not inspected: every one shows the same default error
                // string, and because send suspends, this handler runs in a coroutine.
                val errorString = context.getString(R.string.auth_default_error)
                notices.send(Notice.error(errorString))
            }
        }
    )

    // The screen shows Progress until the first state arrives; each later state is converted by
    // mapToUiState with the same resourceMapper.
    val uiState: AuxTokenIssueUiState by viewModel.states
        .observeState(
            initial = AuxTokenIssueUiState.Progress,
            mapper = { it.mapToUiState(resourceMapper = resourceMapper) }
        )

    AuxTokenIssueScreen(
        state = uiState,
        notices = notices,
        handleBack = onBack,
        handleContinue = remember(viewModel, accessToken, scopes, authCenterClientId) {
            {
                viewModel.handleAction(
                    AuxTokenIssue.Action.IssueAuxToken(
                        accessToken = accessToken,
                        scopes = scopes,
                        authCenterClientId = authCenterClientId,
                    )
                )
            }
        },
        showAccessDialog = {
            showAccessDialog = true
        }
    )

    // The negative button only hides the dialog, the positive one issues the token and hides it;
    // only a dismissal (back) calls onBack (the dialog also reports a dismiss after each button,
    // when the flag is already cleared).
    if (showAccessDialog) {
        ShowAccessDialog(
            onBack = { if (showAccessDialog) onBack() },
            onPositive = remember(viewModel, accessToken, scopes, authCenterClientId) {
                {
                    viewModel.handleAction(
                        AuxTokenIssue.Action.IssueAuxToken(
                            accessToken = accessToken,
                            scopes = scopes,
                            authCenterClientId = authCenterClientId,
                        )
                    )
                    // Clearing the flag after queuing the action removes the dialog on the next
                    // recomposition.
                    showAccessDialog = false
                }
            },
            onNegative = { showAccessDialog = false },
        )
    }
}

/**
 * Thin wrapper that fills the alert dialog with its four localized strings and routes a dismiss
 * request to onBack.
 */
@Composable
private fun ShowAccessDialog(
    onBack: () -> Unit,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    YmAlertDialog(
        title = stringResource(id = R.string.auth_allow_access_dialog_title),
        text = stringResource(id = R.string.auth_allow_access_dialog_message),
        negativeText = stringResource(id = R.string.auth_allow_access_dialog_negative_action),
        positiveText = stringResource(id = R.string.auth_allow_access_dialog_positive_action),
        onDismissRequest = onBack,
        onPositive = onPositive,
        onNegative = onNegative,
    )
}
