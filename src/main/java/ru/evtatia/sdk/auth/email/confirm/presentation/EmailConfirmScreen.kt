/*
 * Draws the email confirmation screen in Compose. A Scaffold holds a top bar, a snackbar host and
 * a scrollable form: title, an optional email block, the code field, a resend timer button, an
 * optional forgot button, an optional offers checkbox, and a confirm button held at the bottom.
 * Data arrives only through EmailConfirmUiState, RemoteConfig and a few flags, and every user
 * action leaves through the lambdas passed to EmailConfirmScreen, which the private composables
 * only forward. Product type, process type and showForgot decide which optional blocks appear.
 * Notices from the channel are shown as snackbars.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItem
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.listItems.detail.ItemVectorFadeDetailView
import ru.evtatia.sdk.guiCompose.views.listItems.other.CheckableItemView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

/**
 * Root composable. The top bar and snackbar host are always present, while the body depends on
 * state: Init leaves the body empty, and the top bar then shows only the close icon without the
 * help item.
 */
@Composable
internal fun EmailConfirmScreen(
    state: EmailConfirmUiState,
    notices: ReceiveChannel<Notice>,
    showForgot: Boolean,
    config: RemoteConfig?,
    processType: ProcessType,
    productType: Config.ProductType,
    onAnotherEmail: () -> Unit,
    onCodeChanged: (String) -> Unit,
    onOffersChecked: (Boolean) -> Unit,
    onReload: () -> Unit,
    onConfirm: () -> Unit,
    onHelp: () -> Unit,
    onForgot: () -> Unit,
    onBack: () -> Unit
) {

    // The host state is remembered so the same snackbar queue survives recomposition, and the
    // notice controller is built around it; the NoticeView below gets both.
    val notificationState = remember { SnackbarHostState() }
    val notificationHostState = rememberSnackbarNoticeController(notificationState)

    // Each notice read from the channel goes to the controller, which shows it through the
    // snackbar host wired into the Scaffold below.
    notices.collectEffects { notice -> notificationHostState.showNotice(notice) }
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = { TopBar(state = state, productType = productType, onBack = onBack, onHelp = onHelp) },
        snackbarHost = { NoticeView(notificationState, notificationHostState) },
        backgroundColor = AppTheme2.colors.background.main,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.TopStart
        ) {
            // Init draws nothing inside the padded Box; only Content fills it.
            when (state) {
                is EmailConfirmUiState.Init -> Unit
                is EmailConfirmUiState.Content -> ContentState(
                    content = state,
                    showForgot = showForgot,
                    config = config,
                    processType = processType,
                    productType = productType,
                    onAnotherEmail = onAnotherEmail,
                    onOffersChecked = onOffersChecked,
                    onCodeChanged = onCodeChanged,
                    onReload = onReload,
                    onConfirm = onConfirm,
                    onForgot = onForgot
                )
            }
        }
    }
}

/**
 * Screen title.
 *
 * @param config remote configuration.
 */
@Composable
private fun TitleText(config: RemoteConfig?) {
    // A remote title takes priority, and the local string is used when config is null or its title
    // field is null.
    Text(
        text = config?.emailConfirmScreenTitle ?: stringResource(id = R.string.auth_email_confirm_screen_title),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme2.dimens.spaceM),
        style = AppTheme2.typography.title
    )
}

/**
 * composable representing the state of having content.
 *
 * @param content content to display.
 * @param showForgot show forgot button.
 * @param config remote configuration.
 * @param processType email confirm process type.
 * @param onAnotherEmail another email option callback.
 * @param onOffersChecked offers option callback.
 * @param onCodeChanged code field change callback.
 * @param onReload confirmation code resend callback.
 * @param onConfirm click on confirm callback.
 * @param onForgot click on forgot callback.
 */
@Composable
private fun ContentState(
    content: EmailConfirmUiState.Content,
    showForgot: Boolean,
    config: RemoteConfig?,
    processType: ProcessType,
    productType: Config.ProductType,
    onAnotherEmail: () -> Unit,
    onOffersChecked: (Boolean) -> Unit,
    onCodeChanged: (String) -> Unit,
    onReload: () -> Unit,
    onConfirm: () -> Unit,
    onForgot: () -> Unit
) {
    val scrollState = rememberScrollState()
    // The outer Column fills the height and scrolls. ConfirmButton gets this outer scope, so its
    // weighted spacer is laid out in this column below the whole inner form.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
    ) {
        Column {
            TitleText(config = config)

            // The email block is shown only for WEBBANKIR outside password recovery, the same
            // condition that gates the offers checkbox further down.
            if (productType == Config.ProductType.WEBBANKIR &&
                processType != ProcessType.PASSWORD_RECOVERY
            ) {
                EmailInfo(
                    state = content,
                    config = config,
                    email = content.email,
                    onAnotherEmail = onAnotherEmail
                )
            }

            // The field is disabled while a request is in progress, like the resend button and the
            // checkbox.
            InputView(
                confirmCode = content.confirmCode,
                processType = processType,
                config = config,
                email = content.email,
                failure = content.failure,
                enabled = !content.isProgress,
                onCodeChanged = onCodeChanged
            )
            // nextAvailableFrom from the state drives the countdown before resending is allowed
            // again.
            ResendTimerButton(
                modifier = Modifier.padding(
                    start = AppTheme2.dimens.spaceS,
                    top = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceS,
                ),
                actionTextId = R.string.auth_email_confirm_retry_action_text,
                timerTextId = R.string.auth_email_confirm_retry_timer_text,
                nextAvailableFrom = content.nextAvailableFrom,
                enabled = !content.isProgress,
                onClick = onReload
            )
            // All three conditions must hold. For example, WEBBANKIR with CHANGE_EMAIL and
            // showForgot true still hides the button, and so does a non-WEBBANKIR product in
            // PASSWORD_RECOVERY.
            if (productType != Config.ProductType.WEBBANKIR &&
                processType == ProcessType.CHANGE_EMAIL && showForgot
            ) {
                SecondaryButton(
                    text = stringResource(R.string.auth_email_confirm_forgot),
                    modifier = Modifier.padding(
                        start = AppTheme2.dimens.spaceS,
                        top = AppTheme2.dimens.spaceM,
                        end = AppTheme2.dimens.spaceS,
                    ),
                    onClick = onForgot
                )
            }

            if (productType == Config.ProductType.WEBBANKIR &&
                processType != ProcessType.PASSWORD_RECOVERY
            ) {
                // The checked flag lives only here, starts as true and is not read from content.
                // The parent hears the value only after a toggle, and since it is remembered
                // inside the if, it resets to true whenever this block leaves and re-enters
                // composition.
                var isChecked by remember { mutableStateOf(true) }
                // With no remote config the label text is empty.
                CheckableItemView(
                    text = config?.emailConfirmOffersTitle ?: "",
                    modifier = Modifier
                        .padding(top = AppTheme2.dimens.spaceS),
                    checked = isChecked,
                    txtStyle = AppTheme2.typography.caption,
                    enabled = !content.isProgress,
                    onCheckedChanged = {
                        isChecked = !isChecked
                        onOffersChecked(isChecked)
                    }
                )
            }
        }

        // Confirm enablement comes from the state's isConfirmEnabled, and progress is passed
        // separately so the button can show its own spinner.
        ConfirmButton(
            scope = this,
            enabled = content.isConfirmEnabled,
            progress = content.isProgress,
            onConfirm = onConfirm
        )
    }
    // This is emitted after the Column inside the screen's Box, so the Box draws it on top of the
    // form.
    ProgressIndicator(content.isProgress)
}

/**
 * input field.
 *
 * @param confirmCode input code.
 * @param processType email confirm process type.
 * @param config remote configuration.
 * @param email input email.
 * @param failure email failure.
 * @param enabled enable field.
 * @param onCodeChanged code field change callback.
 */
@Composable
private fun InputView(
    confirmCode: String,
    processType: ProcessType,
    config: RemoteConfig?,
    email: String,
    failure: String?,
    enabled: Boolean,
    onCodeChanged: (String) -> Unit
) {
    // The field keeps its own copy of the code, seeded from confirmCode only on first composition.
    // Later changes to content.confirmCode do not replace what the user typed, and each edit
    // updates the copy before notifying the caller.
    var code by remember { mutableStateOf(confirmCode) }
    TextInputView(text = code,
            onTextChange = {
                code = it
                onCodeChanged(it)
            },
            label = if (processType == ProcessType.PASSWORD_RECOVERY) {
                // Password recovery always uses the local label with the email filled in. Other
                // processes prefer the remote label and fall back to the same local one.
                stringResource(R.string.auth_email_confirm_label, email)
            } else {
                config?.emailConfirmLabel ?: stringResource(R.string.auth_email_confirm_label, email)
            },
            error = failure,
            enabled = enabled,
            singleLine = true,
            modifier = Modifier
                .padding(top = AppTheme2.dimens.spaceL)
                .padding(horizontal = AppTheme2.dimens.spaceM))
}

/**
 * button to confirm.
 *
 * @param scope column scope the button is placed in.
 * @param enabled enable button.
 * @param progress show/hide progress.
 * @param onConfirm click on confirm callback.
 */
@Composable
private fun ConfirmButton(scope: ColumnScope, enabled: Boolean, progress: Boolean, onConfirm: () -> Unit) {
    // Running inside the passed ColumnScope gives access to weight, which needs a column parent.
    with(scope) {
        // The weight-1 spacer takes the height left in the column and pushes the button to the
        // bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        PrimaryButton(
                text = stringResource(R.string.auth_email_confirm_action_text),
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(AppTheme2.dimens.spaceM),
                isProgress = progress,
                enabled = enabled,
                onClick = onConfirm
        )
    }
}

/**
 * Renders the remote description, the email being confirmed with a contact icon, and a tappable
 * "other email" text. Both texts are empty when config is null.
 */
@Composable
private fun EmailInfo(state: EmailConfirmUiState.Content, config: RemoteConfig?, email: String, onAnotherEmail: () -> Unit) {
    Text(
        text = config?.emailConfirmScreenDescription ?: "",
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme2.dimens.spaceL)
            .padding(horizontal = AppTheme2.dimens.spaceM),
        color = AppTheme2.colors.text.secondary,
        style = AppTheme2.typography.body
    )
    ItemVectorFadeDetailView(
        title = email,
        painter = painterResource(R.drawable.ic_contact_l),
    )

    // Taps are ignored while a request is in progress, and Role.Button tells accessibility
    // services that this text acts as a button.
    Text(
        text = config?.emailConfirmScreenOtherEmailTitle ?: "",
        modifier = Modifier
            .padding(
                start = AppTheme2.dimens.spaceM,
                top = AppTheme2.dimens.spaceS,
                end = AppTheme2.dimens.spaceM,
            )
            .clickable(
                enabled = !state.isProgress,
                role = Role.Button,
                onClick = onAnotherEmail
            ),
        color = AppTheme2.colors.tint,
        style = AppTheme2.typography.titleSecondary
    )
}

/**
 * Wraps the library TopBar. The call inside passes title and navigationIcon, parameters this
 * overload lacks, so it goes to the imported TopBar and not back here.
 */
@Composable
private fun TopBar(
    state: EmailConfirmUiState,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onHelp: () -> Unit
) {
    TopBar(
        title = "",
        navigationIcon = painterResource(R.drawable.ic_close_m),
        onNavigationClick = onBack,
        actions = {
            if (state is EmailConfirmUiState.Content && productType != Config.ProductType.WEBBANKIR) {
                // Help is offered only in Content for products other than WEBBANKIR, and it is
                // disabled during progress.
                TopBarHelpItem(
                    onClickHelp = onHelp,
                    enabled = !state.isProgress
                )
            }
        }
    )
}
