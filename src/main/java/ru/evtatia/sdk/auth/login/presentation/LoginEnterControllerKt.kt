/*
 * Drives the login-entry screen. It maps view-model states to LoginEnterUiState, turns typing and
 * button taps into LoginEnter actions, and collects effects and exceptions. Failure effects go
 * through handleLoginFailure, which either posts a notice, navigates to forced registration or
 * fills the shared wait state that opens the confirmation bottom sheet. ShowExpireDialog only
 * raises a saveable flag, and every other effect is passed to showEffect. Notices from effects and
 * exceptions share one Channel that LoginEnterScreen receives. Both the expire dialog and the
 * password-recovery dialog send RestartProcess.
 */
package ru.evtatia.sdk.auth.login.presentation

import android.content.Context
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.ErrorAccountNotFound
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.api.model.IllegalParametersFailure
import ru.evtatia.sdk.auth.base.BaseFragment
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LoginEnterController(
    viewModel: RuntimeViewModel<LoginEnter.State, LoginEnter.Action, LoginEnter.Effect>,
    config: Config,
    resourceMapper: ResourceMapper,
    processId: String,
    expireAt: OffsetDateTime,
    processType: ProcessType,
    isPasswordRecoverySuccess: Boolean,
    onBack: () -> Unit,
    showEffect: (LoginEnter.Effect) -> Unit
) {
    val context: Context = LocalContext.current
    // remember keeps one Channel across recompositions, so the collectors below and
    // LoginEnterScreen send to and read from the same object.
    val noticeChannel = remember { Channel<Notice>() }
    val navController = LocalView.current.findNavController()
    // A non-null value means the wait-confirmation sheet is on screen. The value is set from
    // handleLoginFailure and reset to null once the sheet is hidden.
    val wait = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    // rememberSaveable keeps the dialog's visibility across configuration changes.
    val isExpireDialogShowing = rememberSaveable { mutableStateOf(false) }
    // The parameter is read only when this state is first created. After the dialog is dismissed
    // it stays hidden, even if the same parameter is passed again on recomposition.
    val isPasswordRecoverySuccessVisible = rememberSaveable { mutableStateOf(isPasswordRecoverySuccess) }

    // Only ShowFailure and ShowExpireDialog are handled here; any other effect goes to the caller
    // through showEffect.
    viewModel.effects.collectEffects { effect ->
            when (effect) {
                is LoginEnter.Effect.ShowFailure -> {
                    context.handleLoginFailure(
                        config, navController, noticeChannel, resourceMapper, wait,
                        effect.failure
                    )
                }

                is LoginEnter.Effect.ShowExpireDialog -> isExpireDialogShowing.value = true

                else -> showEffect(effect)
            }
    }

    // Any exception from the view model becomes the same generic error notice, and its details are
    // not shown.
    viewModel.exceptions.collectEffects {
            noticeChannel.send(
                Notice.error(
                    context.getString(R.string.auth_default_error)
                )
            )
    }

    // Until the first state is mapped, the screen shows empty content that is not in progress.
    val state = viewModel.states.observeState(
        initial = LoginEnterUiState.Content(isProgress = false),
        mapper = { state -> state.mapToUiState() }
    ).value

    val onLoginChanged = remember(viewModel) {
        { login: String -> viewModel.handleAction(LoginEnter.Action.LoginChanged(login)) }
    }

    // processId and expireAt are keys, so the remembered lambda is rebuilt when they change.
    // Keying on viewModel alone would keep sending the old expiry time.
    val onNext = remember(viewModel, processId, expireAt) {
        { viewModel.handleAction(LoginEnter.Action.CheckExpiration(processId, expireAt)) }
    }

    val onRestart = remember(viewModel) {
        { viewModel.handleAction(LoginEnter.Action.RestartProcess) }
    }

    LoginEnterScreen(
        state = state,
        notices = noticeChannel,
        onBack = onBack,
        onLoginChanged = onLoginChanged,
        onActionClick = onNext,
    )

    // The sheet is composed only while wait holds data. Its close callback hands the sheet state
    // and scope to hideBottomSheet, whose last lambda resets wait to null.
    wait.value?.let { waitData ->
        WaitConfirmationBottomSheet(
            data = waitData,
            sheetState = sheetState,
        ) {
            hideBottomSheet(
                sheetState,
                coroutineScope
            ) { wait.value = null }
        }
    }

    if (isExpireDialogShowing.value) {
        val onDismiss = remember(isExpireDialogShowing) {
            { isExpireDialogShowing.value = false }
        }

        ExpireDialog(
            resourceMapper = resourceMapper,
            processType = processType,
            onRestart = onRestart,
            onDismiss = onDismiss
        )
    }

    if (isPasswordRecoverySuccessVisible.value) {
        val onDismiss = remember(isPasswordRecoverySuccessVisible) {
            { isPasswordRecoverySuccessVisible.value = false }
        }

        PasswordRecoverySuccessDialog(
            onAction = onRestart,
            onDismiss = onDismiss
        )
    }
}

/**
 * Chooses how a failure is shown on this screen. The when branches are tried in order and the
 * first match wins. An IllegalParametersFailure shows the illegal-value notice only when its
 * parameterNames contains "value". For example, ["login", "value"] shows it, while ["login"] or
 * null shows nothing at all. With auto enrollment enabled, a FeatureFailure wrapping
 * ErrorAccountNotFound navigates instead. Everything else, including that same failure with auto
 * enrollment off, goes to handleFailure.
 */
private suspend fun Context.handleLoginFailure(
    config: Config,
    navController: NavController,
    noticeChannel: Channel<Notice>,
    resourceMapper: ResourceMapper,
    waitConfirmationData: MutableState<WaitConfirmationBottomSheetData?>,
    failure: Failure
) {
    when {
        // показываем ошибку, если в parameterNames есть value
        failure is IllegalParametersFailure -> failure.parameterNames
            ?.find { it == "value" }
            ?.let {
                noticeError(noticeChannel, getString(R.string.auth_login_illegal_value_error))
            }
        // переходим на регистрацию в случае autoEnrollment и ошибки ErrorAccountNotFound
        config.enableAutoEnrollment &&
                failure is FeatureFailure &&
                    failure.error is ErrorAccountNotFound -> {
                // Sends the user to the loading screen with isForcedRegistration set to true and
                // the shared BaseFragment navigation options.
                navController.navigate(
                    resId = R.id.authLoadingFragment,
                    args = bundleOf("isForcedRegistration" to true),
                    navOptions = BaseFragment.navOptions
                )
            }
        else -> handleFailure(
            notices = noticeChannel,
            failure = failure,
            resourceMapper = resourceMapper,
            showWaitConfirmationBottomSheet = { endOfTimer ->
                waitConfirmationData.value = WaitConfirmationBottomSheetData(endOfTimer)
            }
        )
    }
}

/**
 * The positive button calls onAction, which is the restart action in the controller. A dismiss
 * request only hides the dialog.
 */
@Composable
private fun PasswordRecoverySuccessDialog(
    onAction: () -> Unit,
    onDismiss: () -> Unit
) {
    YmAlertDialog(
        onPositive = onAction,
        onDismissRequest = onDismiss,
        title = stringResource(R.string.auth_password_recovery_success_dialog_title),
        text = stringResource(R.string.auth_password_recovery_success_dialog_description),
        positiveText = stringResource(R.string.auth_password_recovery_success_dialog_action),
        positiveIsPrimary = true,
    )
}
