/*
 * Shows the auth loading screen for a given UI state: a centred spinner while progress is under
 * way, or a full-size empty-state view when an error occurs. Notices from the flow appear as
 * snackbars through a controller. That controller is built on a remembered host state, which the
 * Scaffold's snackbar slot also draws. The top bar's close icon calls onBack, and the error button
 * calls onFinish or onReload depending on the kind of failure.
 */
package ru.evtatia.sdk.auth.loading.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import kotlinx.coroutines.flow.Flow

@Composable
internal fun AuthLoadingScreen(
    state: AuthLoadingUiState,
    notices: Flow<Notice>,
    onFinish: () -> Unit,
    onReload: () -> Unit,
    onBack: () -> Unit
) {
    // remember keeps one SnackbarHostState across recompositions. The controller and NoticeView
    // must share this same instance, or shown notices would land in a host that is never drawn.
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarNoticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each notice collected from the flow is passed to showNotice on the controller that is tied
    // to the shared host.
    notices.collectEffects { notice -> snackbarNoticeController.showNotice(notice) }

    // safeDrawingPadding keeps the whole scaffold clear of system bars and cutouts. The padding
    // lambda's insets are then applied to the Box so that content starts below the top bar.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(id = R.drawable.ic_close_m),
                onNavigationClick = onBack,
            )
        },
        snackbarHost = {
            NoticeView(
                snackbarHostState = snackbarHostState,
                noticeController = snackbarNoticeController
            )
        },
        backgroundColor = AppTheme2.colors.background.main
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the error branch receives the callbacks, and ErrorState wires exactly one of
            // them to its button.
            when (state) {
                is AuthLoadingUiState.Progress -> ProgressState()
                is AuthLoadingUiState.Error -> ErrorState(
                    state = state,
                    onFinish = onFinish,
                    onReload = onReload
                )
            }
        }
    }
}

@Composable
private fun ErrorState(
    state: AuthLoadingUiState.Error,
    onFinish: () -> Unit,
    onReload: () -> Unit
) {
    // A social-account failure gets a fixed title, shows the failure text as the description, and
    // its button ends the flow through onFinish instead of retrying.
    if (state.isSocialAccountFailure()) {
        EmptyStateView(
            modifier = Modifier.fillMaxSize(),
            image = painterResource(id = R.drawable.ic_close_m),
            title = stringResource(id = R.string.auth_oauth_failure_title),
            description = state.failure,
            actionText = stringResource(id = R.string.auth_oauth_failure_action),
            onClick = onFinish
        )
    } else {
        // Any other failure uses the failure text as the title, has no description, and its button
        // retries through onReload.
        EmptyStateView(
            modifier = Modifier.fillMaxSize(),
            image = painterResource(id = R.drawable.ic_close_m),
            title = state.failure,
            actionText = stringResource(id = R.string.auth_action_try_again),
            onClick = onReload
        )
    }
}

/**
 * Declaring this on BoxScope makes align available, so the spinner is centred even though the Box
 * defaults to TopStart.
 */
@Composable
private fun BoxScope.ProgressState() {
    // Padding comes before size, so the indicator itself stays iconSize40 and spaceM is added
    // outside it on each horizontal side.
    CircularProgressIndicator(
        modifier = Modifier
            .padding(horizontal = AppTheme2.dimens.spaceM)
            .size(AppTheme2.dimens.iconSize40)
            .align(Alignment.Center),
        color = AppTheme2.colors.tint,
        strokeWidth = ProgressIndicatorDefaults.StrokeWidth
    )
}
