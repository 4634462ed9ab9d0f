/*
 * Connects a RuntimeViewModel for creating a password to PasswordCreateScreen in Compose. Effects
 * from the view model are sorted as they arrive. An expiry opens a dialog flag that is kept with
 * rememberSaveable, errors and failures become notices sent into a channel that the screen reads,
 * and all other effects go to the caller's showEffect. Any thrown exception becomes a generic
 * error notice. States are mapped to PasswordCreateUiState, and user input becomes view model
 * actions through remembered lambdas.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.api.model.ErrorProcessExpired
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@Composable
internal fun PasswordCreateController(
    viewModel: RuntimeViewModel<PasswordCreate.State, PasswordCreate.Action, PasswordCreate.Effect>
    , isEmailUser: Boolean
    , remoteConfig: RemoteConfig
    , processType: ProcessType
    , productType: Config.ProductType
    , processId: String
    , time: OffsetDateTime?
    , resourceMapper: ResourceMapper
    , onBack: () -> Unit
    , showEffect: (effect: PasswordCreate.Effect) -> Unit
) {
    val context = LocalContext.current
    // Notices shown by the screen
    val channel = remember { Channel<Notice>() }
    // rememberSaveable keeps the dialog open after the activity is recreated, while the plain
    // remembered channel above is rebuilt empty.
    val openExpireDialog = rememberSaveable { mutableStateOf(false) }

    viewModel
        .effects
        .collectEffects(
            remember<suspend (PasswordCreate.Effect) -> Unit>(showEffect, openExpireDialog, channel, context, resourceMapper) {
                { effect: PasswordCreate.Effect ->
                    when (effect) {
                        is PasswordCreate.Effect.ShowExpireDialog -> openExpireDialog.value = true
                        is PasswordCreate.Effect.ShowError -> showError(channel, context, openExpireDialog, effect.error)
                        is PasswordCreate.Effect.ShowFailure -> noticeError(channel, resourceMapper.map(effect.failure))
                        else -> showEffect(effect)
                    }
                }
            }
        )

    viewModel
        .exceptions
        .collectEffects(
            remember<suspend (Throwable) -> Unit>(channel, context) {
                { _: Throwable ->
                    channel.send(
                        Notice.error(context.getString(R.string.auth_default_error))
                    )
                }
            }
        )

    // Content(true) is shown until the first state arrives. mapToUiState must return a Content,
    // because any other subtype makes the cast throw.
    val state = viewModel.states.observeState<PasswordCreate.State, PasswordCreateUiState>(
        PasswordCreateUiState.Content(true)
        , remember {
            { it: PasswordCreate.State -> it.mapToUiState() }
        }
    ).value as PasswordCreateUiState.Content

    val onFirstPasswordChanged = remember(viewModel) { { password: String ->
        viewModel.handleAction(PasswordCreate.Action.FirstPasswordChanged(password))
    } }
    val onSecondPasswordChanged = remember(viewModel) { { password: String ->
        viewModel.handleAction(PasswordCreate.Action.SecondPasswordChanged(password))
    } }
    val onDisplayPassword = remember(viewModel, processType) {
        {
            viewModel.handleAction(PasswordCreate.Action.DisplayPassword(processType))
        }
    }
    val onSetGeneratedPassword = remember(viewModel) { { password: String ->
        viewModel.handleAction(PasswordCreate.Action.SetGeneratedPassword(password))
    } }
    // processType, processId and time are keys, so the submit action always carries their current
    // values. time may be null.
    val onValidateBeforeSubmit = remember(viewModel, processType, processId, time) {
        {
            viewModel.handleAction(
                PasswordCreate.Action.ValidateBeforeSubmit(
                    processType = processType,
                    processId = processId,
                    time = time
                )
            )
        }
    }
    val onOffersChecked = remember(viewModel) { { checked: Boolean ->
        viewModel.handleAction(PasswordCreate.Action.OffersChecked(checked))
    } }

    PasswordCreateScreen(
        state = state
        , notices = channel
        , isEmailUser = isEmailUser
        , remoteConfig = remoteConfig
        , processType = processType
        , productType = productType
        , onBack = onBack
        , onFirstPasswordChanged = onFirstPasswordChanged
        , onSecondPasswordChanged = onSecondPasswordChanged
        , onShowPassword = onDisplayPassword
        , onGeneratePassword = onSetGeneratedPassword
        , onActionClick = onValidateBeforeSubmit
        , onOffersClick = onOffersChecked
    )

    // The dialog is drawn only while the flag is true. Dismissing it clears the flag, but
    // restarting only sends RestartProcess and leaves the flag as it is.
    if (openExpireDialog.value) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onRestart = remember(viewModel) {
                {
                    viewModel.handleAction(PasswordCreate.Action.RestartProcess)
                }
            },
            onDismiss = remember(openExpireDialog) {
                {
                    openExpireDialog.value = false
                }
            }
        )
    }
    // Because the key is constant, the analytics action is sent once each time this controller
    // enters composition, not on every recomposition.
    LaunchedEffect(key1 = null) {
        viewModel.handleAction(
            PasswordCreate.Action.SendAnalyticsForScreen(processType = processType)
        )
    }
}

// Opens the expire dialog for an expired process, otherwise shows an error notice
private suspend fun showError(
    channel: Channel<Notice>,
    context: Context,
    openExpireDialog: MutableState<Boolean>,
    error: ProcessError?
) {
    // A requirements violation shows the title sent with the error. A null or unknown error falls
    // through to the default text.
    when (error) {
        is ErrorProcessExpired -> openExpireDialog.value = true
        is ErrorPasswordRequirementsViolated -> channel.send(
            Notice.error(
                error.title
            )
        )
        else -> channel.send(
            Notice.error(
                context.getString(R.string.auth_default_error)
            )
        )
    }
}
