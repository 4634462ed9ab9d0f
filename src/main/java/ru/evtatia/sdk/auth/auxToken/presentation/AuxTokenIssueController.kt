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
import ru.evtatia.sdk.guiCompose.views.dialogs.g
import ru.evtatia.sdk.guiCompose.views.notice.a_2
import ru.evtatia.sdk.marchcompose.extensions.a
import ru.evtatia.sdk.marchcompose.extensions.b

@Composable
internal fun AuxTokenIssueController(
    viewModel: ru.evtatia.sdk.march.i<
            ru.evtatia.sdk.auth.auxToken.AuxTokenIssue.State,
            ru.evtatia.sdk.auth.auxToken.AuxTokenIssue.Effect,
            ru.evtatia.sdk.auth.auxToken.AuxTokenIssue.Action>,
    accessToken: String,
    scopes: List<AuxTokenScope>,
    authCenterClientId: String,
    resourceMapper: ResourceMapper,
    showEffect: (AuxTokenIssue.Effect) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // One channel is kept for the whole composition: the screen reads notices from it, and both
    // effect handlers below write to it.
    val notices = remember { Channel<a_2>() }
    // Saveable, so an open dialog stays open after the activity is recreated.
    var showAccessDialog by rememberSaveable { mutableStateOf(false) }

    // A failed issue is turned into an error notice on this screen and never reaches showEffect;
    // every other effect is forwarded unchanged.
    viewModel.c().a(
        remember(notices, resourceMapper, showEffect) {
            { effect ->
                when (effect) {
                    is AuxTokenIssue.Effect.AuxTokenIssueFailed -> {
                        val errorString = resourceMapper.map(effect.failure)
                        notices.noticeError(errorString)
                    }
                    else -> showEffect(effect)
                }
            }
        }
    )

    viewModel.d().a(
        remember(notices, context) {
            {
                // Context is a remember key, so a new context rebuilds this handler and the text
                // is read from the current one.
                val errorString = context.getString(R.string.auth_default_error)
                notices.send(a_2.e.b(errorString))
            }
        }
    )

    // Holds Progress until the first state arrives; each state is then mapped through
    // resourceMapper.
    val uiState: AuxTokenIssueUiState by viewModel.e()
        .b(
            initialValue = AuxTokenIssueUiState.Progress,
            reduce = { it.mapToUiState(resourceMapper = resourceMapper) }
        )

    AuxTokenIssueScreen(
        state = uiState,
        notices = notices,
        handleBack = onBack,
        handleContinue = remember(viewModel, accessToken, scopes, authCenterClientId) {
            {
                // Sends the same action as the dialog's positive button; the remember keys cover
                // every captured value, so changes rebuild the lambda.
                viewModel.f(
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

    // The negative button only hides the dialog; dismissing it calls onBack instead.
    if (showAccessDialog) {
        ShowAccessDialog(
            onBack = onBack,
            onPositive = remember(viewModel, accessToken, scopes, authCenterClientId) {
                {
                    viewModel.f(
                        AuxTokenIssue.Action.IssueAuxToken(
                            accessToken = accessToken,
                            scopes = scopes,
                            authCenterClientId = authCenterClientId,
                        )
                    )
                }
            },
            onNegative = { showAccessDialog = false },
        )
    }
}

@Composable
private fun ShowAccessDialog(
    onBack: () -> Unit,
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    g(
        title = stringResource(id = R.string.auth_allow_access_dialog_title),
        message = stringResource(id = R.string.auth_allow_access_dialog_message),
        negativeButton = stringResource(id = R.string.auth_allow_access_dialog_negative_action),
        positiveButton = stringResource(id = R.string.auth_allow_access_dialog_positive_action),
        cancelable = true,
        onDismissListener = onBack,
        onPositiveButtonClickListener = onPositive,
        onNegativeButtonClickListener = onNegative,
    )
}
