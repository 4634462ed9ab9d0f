/*
 * Renders the screen that finishes a successful authorization by asking the user to allow or
 * reject access, with a loading spinner and a retryable error view as the other states. A Scaffold
 * holds a top bar, a snackbar host and a full-size Box whose body is picked by the type of the
 * incoming UI state. Notices arrive as a Flow and are sent to a snackbar controller that shares
 * one remembered SnackbarHostState with NoticeView. Every user action is passed out through the
 * callbacks given to the screen.
 */
package ru.evtatia.sdk.auth.finishing.success.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.flow.Flow

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

@Composable
fun AuthFinishingSuccessScreen(
    state: AuthFinishingSuccessUiState,
    notices: Flow<Notice>,
    onReject: () -> Unit,
    onAccess: () -> Unit,
    onReloadAccount: () -> Unit,
    onReloadAcquire: () -> Unit,
    onBack: () -> Unit,
) {
    // Remembered so the snackbar queue survives recomposition. The controller and NoticeView must
    // use this same instance, or a shown notice would never reach the visible host.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Keyed on the controller, so the same lambda instance is handed to collectEffects on each
    // recomposition until the controller itself changes.
    val handleNotice: suspend (Notice) -> Unit = remember(noticeController) {
        { notice -> noticeController.showNotice(notice) }
    }
    notices.collectEffects(handleNotice)
    // The top bar title is empty. The close icon is built only when the state is not Content: for
    // Progress or Error, takeIf keeps the state and painterResource runs, but for Content it
    // yields null and TopBar gets no navigation icon. onBack is still passed in both cases.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            val closeImage = state.takeIf { it !is AuthFinishingSuccessUiState.Content }
                ?.let { painterResource(R.drawable.ic_close_m) }
            TopBar(
                title = "",
                navigationIcon = closeImage,
                onNavigationClick = onBack,
            )
        },
        snackbarHost = {
            NoticeView(
                snackbarHostState = snackbarHostState,
                noticeController = noticeController,
            )
        },
        backgroundColor = AppTheme2.colors.background.main,
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Each state type maps to exactly one body. ProgressState can be called here only
            // because this block runs inside the Box's BoxScope.
            when(state) {
                is AuthFinishingSuccessUiState.Content -> ContentState(
                    authorizeSuccessUiState = state,
                    onReject = onReject,
                    onAccess = onAccess,
                )
                is AuthFinishingSuccessUiState.Progress -> ProgressState()
                is AuthFinishingSuccessUiState.Error -> ErrorState(
                    error = state,
                    onReloadAccount = onReloadAccount,
                    onReloadAcquire = onReloadAcquire,
                )
            }
        }
    }
}

/**
 * Shows the consent text and two full-width actions. onAccess is wired to the primary button and
 * onReject to the secondary one.
 */
@Composable
private fun ContentState(
    authorizeSuccessUiState: AuthFinishingSuccessUiState.Content,
    onReject: () -> Unit,
    onAccess: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A weight of 1f makes this column take all height left over after the buttons, which
        // keeps the two buttons at the bottom of the screen.
        Column(
            modifier = Modifier.weight(weight = 1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.auth_allow_access_title),
                modifier = Modifier.padding(
                    horizontal = AppTheme2.dimens.spaceM,
                    vertical = 0.dp,
                ),
                style = AppTheme2.typography.title,
            )
            // The scope list is joined with no separator and appended straight after the subtitle.
            // For example, scopes whose titles are [A, B] and [C] flatten to A, B, C and become "—
            // A\n— B\n— C\n". The subtitle resource therefore has to supply any line break before
            // the first item, and with no scopes only the subtitle is shown.
            val padding = AppTheme2.dimens.spaceM
            // Subtitle followed by the requested scope titles, one per line
            Text(
                text = stringResource(
                    id = R.string.auth_allow_access_subtitle,
                    authorizeSuccessUiState.applicationInfo.title
                ) + authorizeSuccessUiState.applicationInfo.scopes.flatMap { it.titles }
                    .joinToString(separator = "") { "— $it\n" },
                modifier = Modifier.padding(
                    top = padding,
                    start = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM,
                    bottom = 0.dp,
                ),
                style = AppTheme2.typography.body.copy(
                    color = AppTheme2.colors.text.secondary
                ),
            )
        }

        // Both buttons use only bottom and side padding, so the gap between them and below the
        // last one is spaceM each.
        PrimaryButton(
            text = stringResource(id = R.string.auth_allow_access_positive_action),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 0.dp,
                    start = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM,
                    bottom = AppTheme2.dimens.spaceM,
                ),
            onClick = onAccess,
        )
        SecondaryButton(
            text = stringResource(id = R.string.auth_allow_access_negative_action),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 0.dp,
                    start = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM,
                    bottom = AppTheme2.dimens.spaceM,
                ),
            onClick = onReject,
        )
    }
}

@Composable
private fun ErrorState(
    error: AuthFinishingSuccessUiState.Error,
    onReloadAccount: () -> Unit,
    onReloadAcquire: () -> Unit,
) {
    // The title is error.failure as given. The when is an expression with no else branch, so it
    // compiles only while ErrorAccount and ErrorAcquire cover every Error. Each subtype retries
    // through its own callback.
    EmptyStateView(
        modifier = Modifier.fillMaxSize(),
        image = painterResource(R.drawable.ic_close_m),
        title = error.failure,
        actionText = stringResource(R.string.auth_action_try_again),
        onClick = when (error) {
            is AuthFinishingSuccessUiState.Error.ErrorAccount -> onReloadAccount
            is AuthFinishingSuccessUiState.Error.ErrorAcquire -> onReloadAcquire
        },
    )
}

/**
 * The BoxScope receiver is required for align(Alignment.Center), which centers the spinner in the
 * parent Box despite that Box's TopStart alignment.
 */
@Composable
private fun BoxScope.ProgressState() {
    CircularProgressIndicator(
        modifier = Modifier
            .padding(
                horizontal = AppTheme2.dimens.spaceM,
                vertical = 0.dp,
            )
            .size(AppTheme2.dimens.iconSize40)
            .align(Alignment.Center),
        strokeWidth = ProgressIndicatorDefaults.StrokeWidth,
        color = AppTheme2.colors.tint,
    )
}
