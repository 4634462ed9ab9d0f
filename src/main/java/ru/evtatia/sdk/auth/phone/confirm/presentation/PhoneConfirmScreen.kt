/*
 * Renders the phone code confirmation step as a Compose screen. PhoneConfirmScreen builds a
 * Scaffold with a top bar, a snackbar host and a body. The body draws nothing for Init and
 * ContentState for Content. Notices from a channel are passed to a snackbar controller, which
 * shares one remembered SnackbarHostState with NoticeView. Every user action goes out through
 * callbacks, so the code value, failure text and progress flag always come from
 * PhoneConfirmUiState. While isProgress is set, the resend button and help item are disabled, code
 * input style changes are blocked and a progress indicator is shown.
 */
package ru.evtatia.sdk.auth.phone.confirm.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.ui.compose.ResendTimerButton
import ru.evtatia.sdk.auth.ui.compose.TopBarHelpItem
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.form.CodeInput
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

/**
 * Stateless entry point: the caller owns state and notices, and each callback only reports an
 * action. processType and productType decide which optional controls appear.
 */
@Composable
fun PhoneConfirmScreen(
    state: PhoneConfirmUiState,
    notices: ReceiveChannel<Notice>,
    processType: ProcessType,
    productType: Config.ProductType,
    onBack: () -> Unit,
    onReload: () -> Unit,
    onValueChange: (String) -> Unit,
    onHelpClick: () -> Unit,
    onForgot: () -> Unit,
) {
    // Remembered so the same host survives recomposition; the controller below and NoticeView in
    // snackbarHost must use this one instance for shown notices to appear.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    val scrollState = rememberScrollState()
    val canScrollBack by remember { derivedStateOf { scrollState.value > 0 } }
    // Keyed on noticeController, so the handler keeps the same lambda instance across
    // recompositions and is rebuilt only when the controller changes.
    val noticeHandler: suspend (Notice) -> Unit = remember(noticeController) {
        { notice: Notice -> noticeController.showNotice(notice) }
    }
    // Each Notice received from the channel goes through the handler to the controller bound to
    // snackbarHostState.
    notices.collectEffects(noticeHandler)

    // safeDrawingPadding keeps the bar and content clear of system bars and cutouts. The title is
    // empty, so the top bar shows only the close icon, which calls onBack, and the actions.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack,
                actions = TopBarContent(productType, state, onHelpClick),
            )
        },
        snackbarHost = {
            NoticeView(
                snackbarHostState = snackbarHostState,
                noticeController = noticeController,
            )
        },
        backgroundColor = AppTheme2.colors.background.main,
    ) { paddings ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings),
            contentAlignment = Alignment.Center,
        ) {
            // Only the two listed states are handled. Init leaves the centred Box empty until
            // content arrives.
            when (state) {
                is PhoneConfirmUiState.Init -> {
                    // empty
                }
                is PhoneConfirmUiState.Content -> {
                    // processType is passed on as type, which controls whether the forgot button
                    // is drawn.
                    ContentState(
                        scrollState = scrollState,
                        content = state,
                        type = processType,
                        onValueChange = onValueChange,
                        onReload = onReload,
                        onForgot = onForgot,
                    )
                }
            }
        }
    }
}

/**
 * ContentState is called inside the Box, so the column and ProgressIndicator are sibling children
 * of that Box. The indicator comes later and is therefore drawn over the column.
 */
@Composable
private fun ContentState(
    scrollState: ScrollState,
    content: PhoneConfirmUiState.Content,
    type: ProcessType,
    onValueChange: (String) -> Unit,
    onReload: () -> Unit,
    onForgot: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(
                horizontal = AppTheme2.dimens.spaceM,
                vertical = 0.dp,
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TitleText(title = stringResource(id = R.string.auth_phone_confirm_title))
            // The shown value is always content.confirmCode. Edits are only forwarded to
            // onValueChange, so typing shows up only after the state holder emits a new Content.
            // codeLength sets the number of code cells.
            CodeInput(
                value = content.confirmCode,
                modifier = Modifier
                    .padding(top = AppTheme2.dimens.spaceS)
                    .testTag(tag = "PhoneConfirmTestTags.smsCodeInput"),
                length = content.codeLength,
                canChangeStyle = !content.isProgress,
                onValueChange = { onValueChange(it) },
            )
            // Draws nothing when failure is null.
            CodeErrorText(errorText = content.failure)
            // The description is shown only when a phone is known. The phone string is inserted as
            // the format argument of the description resource.
            content.phone?.let {
                DescriptionText(
                    description = stringResource(
                        id = R.string.auth_phone_confirm_description,
                        it
                    )
                )
            }
            // The forgot button exists only in the CHANGE_EMAIL process. Other process types never
            // get the onForgot action.
            if (type == ProcessType.CHANGE_EMAIL) {
                SecondaryButton(
                    text = stringResource(id = R.string.auth_phone_confirm_forgot),
                    modifier = Modifier
                        .align(alignment = Alignment.CenterHorizontally)
                        .padding(
                            start = AppTheme2.dimens.spaceM,
                            top = AppTheme2.dimens.spaceM,
                            end = AppTheme2.dimens.spaceM,
                        )
                        .testTag(tag = "PhoneConfirmTestTags.forgotButton"),
                    onClick = onForgot
                )
            }
        }
        // The button receives nextAvailableFrom for its timer and is disabled while progress is
        // shown. Tapping it calls onReload. UI tests find these elements by the literal tag
        // strings, so changing a tag breaks those lookups.
        ResendTimerButton(
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .padding(bottom = AppTheme2.dimens.spaceM)
                .testTag(tag = "PhoneConfirmTestTags.resendSmsButton"),
            actionTextId = R.string.auth_phone_confirm_retry_action_text,
            timerTextId = R.string.auth_phone_confirm_retry_timer_text,
            nextAvailableFrom = content.nextAvailableFrom,
            enabled = !content.isProgress,
            onClick = onReload,
        )
    }
    // The indicator's visibility follows the same isProgress flag that disables the resend button
    // and the help item.
    ProgressIndicator(visible = content.isProgress)
}

/**
 * Centred, full-width title in the primary text colour.
 */
@Composable
private fun TitleText(
    title: String,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("PhoneConfirmTestTags.titleText"),
        text = title,
        style = AppTheme2.typography.title,
        textAlign = TextAlign.Center,
        color = AppTheme2.colors.text.primary,
    )
}

@Composable
private fun CodeErrorText(
    errorText: String?,
) {
    // A null errorText emits no Text, so its top padding also disappears. Long errors are cut to
    // two lines with an ellipsis.
    errorText?.let { text ->
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme2.dimens.spaceL)
                .testTag("PhoneConfirmTestTags.codeErrorText"),
            text = text,
            style = AppTheme2.typography.caption,
            textAlign = TextAlign.Center,
            color = AppTheme2.colors.status.negative,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Secondary-coloured explanatory line under the code input, limited to two lines.
 */
@Composable
private fun DescriptionText(
    description: String,
) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme2.dimens.spaceXs)
            .testTag("PhoneConfirmTestTags.descriptionText"),
        text = description,
        style = AppTheme2.typography.body,
        textAlign = TextAlign.Center,
        color = AppTheme2.colors.text.secondary,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
    )
}

/** The top bar's help item: shown with the content, except for the WEBBANKIR product. */
private fun TopBarContent(
    productType: Config.ProductType,
    state: PhoneConfirmUiState,
    onHelpClick: () -> Unit,
): @Composable RowScope.() -> Unit = {
    if (state is PhoneConfirmUiState.Content && productType != Config.ProductType.WEBBANKIR) {
        // The is-check above smart-casts state to Content, which is what makes isProgress readable
        // here. Help stays visible but disabled while a request is in progress.
        TopBarHelpItem(onClickHelp = onHelpClick, enabled = !state.isProgress)
    }
}
