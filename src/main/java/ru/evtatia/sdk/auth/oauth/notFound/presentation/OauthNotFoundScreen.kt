/*
 * Renders the screen shown after an OAuth sign-in fails with an account-not-connected error, and
 * offers to register or to log in another way. The error supplies the service name, the icon and
 * the contact line. The optional remote config can replace each text. Two progress flags in the UI
 * state drive both buttons. Notices arriving on the flow go to a snackbar controller hosted by the
 * Scaffold, and every click is passed straight to a caller callback without changing any state
 * here.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.flow.Flow
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.icons.IconShape
import ru.evtatia.sdk.guiCompose.views.listItems.tag.ItemImageTagLargeView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.SnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

@Composable
internal fun OauthNotFoundScreen(
    state: OauthNotFoundUiState.Content,
    notices: Flow<Notice>,
    processError: ErrorOauthAccountNotConnected,
    config: RemoteConfig?,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    onStartRegistrationClick: () -> Unit,
    onStartLoginClick: () -> Unit,
) {
    // Remembered so the snackbar state survives recomposition; the controller and NoticeView must
    // share this one instance for notices to appear.
    val snackbarHostState: SnackbarHostState = remember { SnackbarHostState() }
    val noticeController: SnackbarNoticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Shows every incoming notice through the notice controller
    notices.collectEffects { notice -> noticeController.showNotice(notice) }
    // safeDrawingPadding keeps the whole screen clear of system bars and cutouts. The Scaffold's
    // own inner padding is then applied to the outer column, so the content starts below the top
    // bar, which has an empty title and a close icon wired to onBack.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(
                title = "",
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticeView(snackbarHostState, noticeController)
        },
        backgroundColor = AppTheme2.colors.background.main,
        content = { padding ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Weight 1F makes this column take all the height left after the two buttons. The
                // buttons therefore stay pinned at the bottom while a long title or text scrolls
                // inside this area.
                Column(
                    modifier = Modifier
                        .weight(weight = 1F)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Computed once and reused by the title, the subtitle and the tag view, so all
                    // three name the same service.
                    val serviceName: String = resourceMapper.mapServiceProviderToStringName(processError.service)
                    // Null for providers without a bundled logo, in which case the tag view below
                    // is skipped entirely.
                    val serviceIconId: Int? = getServiceIcon(processError.service)
                    // A non-null config title is used as it is and is not formatted with the
                    // service name. Only the string-resource fallback inserts serviceName.
                    Text(
                        text = config?.oauthNotFoundTitle
                            ?: stringResource(R.string.auth_oauth_not_found_title, serviceName),
                        modifier = Modifier
                            .padding(horizontal = AppTheme2.dimens.spaceM),
                        style = AppTheme2.typography.title
                    )
                    if (serviceIconId != null) {
                        // The subtitle prefers the phone. When the phone is null it uses the
                        // email, and when both are null it is an empty string, so the view always
                        // receives a non-null value.
                        ItemImageTagLargeView(
                            title = serviceName,
                            subtitle = processError.phone ?: processError.email.orEmpty(),
                            modifier = Modifier
                                .padding(top = AppTheme2.dimens.spaceM),
                            painter = painterResource(serviceIconId),
                            iconShapeType = IconShape.CIRCLE
                        )
                    }
                    // Same override rule as the title: a config text replaces the formatted
                    // subtitle resource completely.
                    Text(
                        text = config?.oauthNotFoundText
                            ?: stringResource(R.string.auth_oauth_not_found_subtitle, serviceName),
                        modifier = Modifier
                            .padding(
                                start = AppTheme2.dimens.spaceM,
                                top = AppTheme2.dimens.spaceM,
                                end = AppTheme2.dimens.spaceM
                            ),
                        style = AppTheme2.typography.body.copy(
                            color = AppTheme2.colors.text.secondary
                        )
                    )
                }
                // Each button shows a spinner for its own action and is disabled while the other
                // action runs. For example, isRegistrationProgress true and isLoginProgress false
                // gives a spinning, still-enabled primary button and a disabled secondary one. If
                // both flags are true, both buttons spin and both are disabled.
                PrimaryButton(
                    text = config?.oauthNotFoundEnrollmentTitle
                        ?: stringResource(R.string.auth_oauth_not_found_action_text),
                    modifier = Modifier
                        .padding(
                            start = AppTheme2.dimens.spaceM,
                            end = AppTheme2.dimens.spaceM,
                            bottom = AppTheme2.dimens.spaceM
                        )
                        .fillMaxWidth(),
                    isProgress = state.isRegistrationProgress,
                    enabled = !state.isLoginProgress,
                    onClick = onStartRegistrationClick
                )
                // Mirror of the primary button, with the two flags swapped between isProgress and
                // enabled.
                SecondaryButton(
                    text = config?.oauthNotFoundLoginTitle
                        ?: stringResource(R.string.auth_oauth_not_found_secondary_action_text),
                    modifier = Modifier
                        .padding(
                            start = AppTheme2.dimens.spaceM,
                            end = AppTheme2.dimens.spaceM,
                            bottom = AppTheme2.dimens.spaceM
                        )
                        .fillMaxWidth(),
                    isProgress = state.isLoginProgress,
                    enabled = !state.isRegistrationProgress,
                    onClick = onStartLoginClick
                )
            }
        }
    )
}

/**
 * Maps a provider to its logo drawable. Only SBER, VK and ESIA have one, and every other provider
 * falls into the else branch and returns null. Because of that branch, a provider added to the
 * enum still compiles and simply shows no tag view.
 */
private fun getServiceIcon(service: OauthServiceProvider): Int? {
    return when (service) {
        OauthServiceProvider.SBER -> R.drawable.ic_sber_logo
        OauthServiceProvider.VK -> R.drawable.ic_vk_logo
        OauthServiceProvider.ESIA -> R.drawable.ic_esia_logo
        else -> null
    }
}
