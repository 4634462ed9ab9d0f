/*
 * Connects an account-selection screen to a runtime view model, routing the model's output to the
 * UI and user taps back as actions. Effects and exceptions are collected. Failures and exceptions
 * become error notices on a channel that the screen reads, and an expiry effect sets a saveable
 * flag that shows the expire dialog. The process id, time, login and type passed in are copied
 * into each action. A screen-analytics action is sent once when the controller enters composition.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.select.SelectAccount
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@Composable
internal fun SelectAccountController(
    viewModel: RuntimeViewModel<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>,
    processId: String,
    time: OffsetDateTime?,
    login: String?,
    isNewAccount: Boolean,
    processType: ProcessType,
    accounts: Array<Account>,
    config: Config,
    resourceMapper: ResourceMapper,
    showEffect: (SelectAccount.Effect) -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    // Remembered so the effect handlers and the screen share one channel across recompositions;
    // with default rendezvous capacity, each send suspends until the screen receives the notice.
    val channel = remember { Channel<Notice>() }
    // Saveable, so an open expire dialog survives configuration changes.
    val shouldShowDialog = rememberSaveable { mutableStateOf(false) }
    // Expiry and failures are handled on this screen, other effects go to the caller
    val effectCollector: suspend (SelectAccount.Effect) -> Unit = remember(shouldShowDialog, channel, resourceMapper, showEffect) {
        {
            when (it) {
                is SelectAccount.Effect.ShowExpireDialog -> shouldShowDialog.value = true
                is SelectAccount.Effect.ShowFailure -> noticeError(channel, resourceMapper.map(it.failure))
                else -> showEffect(it)
            }
        }
    }
    viewModel.effects.collectEffects(effectCollector)
    // The throwable is never inspected: every exception yields the same default error text,
    // resolved with the current context.
    val errorNoticeCollector: suspend (Throwable) -> Unit = remember(channel, context) {
        {
            val error = context.getString(R.string.auth_default_error)
            channel.send(Notice.error(error))
        }
    }
    viewModel.exceptions.collectEffects(errorNoticeCollector)
    // Content is shown until the first state arrives, then each state is mapped through
    // mapToUiState.
    val content: SelectAccountUiState.Content =
        viewModel.states.observeState(SelectAccountUiState.Content) { it.mapToUiState() }.value

    SelectAccountScreen(
        state = content,
        channel = channel,
        processType = processType,
        productType = config.productType,
        remoteConfig = config.remoteConfig,
        accounts = accounts,
        showServices = config.showServices,
        showNewAccountInformer = config.showNewAccountInformer,
        onBack = onBack,
        onCreateNewAccount = { viewModel.handleAction(SelectAccount.Action.CreateNewAccount(processId, login, isNewAccount, processType)) },
        onSelectAccount = { accountId ->
            viewModel.handleAction(
                SelectAccount.Action.SelectAccount(
                    accountId,
                    processType,
                    processId,
                    time
                )
            )
        },
    )

    // Dismissing clears the flag and hides the dialog; a later expiry effect sets it again.
    if (shouldShowDialog.value) {
        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onRestart = { viewModel.handleAction(SelectAccount.Action.RestartProcess) },
            onDismiss = { shouldShowDialog.value = false },
        )
    }

    // The constant key makes this run once per entry into composition, not on recomposition.
    LaunchedEffect(key1 = null, block = {
        viewModel.handleAction(SelectAccount.Action.SendAnalyticsForScreen(processType))
    })
}
