/*
 * Draws the passport profile for one UI state: a progress indicator, an error with a retry button,
 * or a scrolling list. The list holds the name, e-mail, phone, password and the social providers
 * on offer. The screen keeps no profile state of its own, and every tap goes out through a
 * callback. Notices arriving on noticeChannel are shown as snackbars through a remembered host
 * state and controller.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.ui.compose.ProgressIndicator
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateView
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinePrimaryView
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlineSecondaryView
import ru.evtatia.sdk.guiCompose.views.icons.IconShape
import ru.evtatia.sdk.guiCompose.views.listItems.detail.ItemVectorFadeDetailView
import ru.evtatia.sdk.guiCompose.views.listItems.tag.ItemImageTagView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

/** The account's name, contacts and password, each opening its change, and the social accounts to link. */
@Composable
internal fun PassportProfileScreen(
    profileUiState: PassportProfileUiState,
    noticeChannel: ReceiveChannel<Notice>,
    availableSocialAccounts: List<OauthServiceProvider>,
    onEmailSettingsClick: () -> Unit,
    onPhoneSettingsClick: () -> Unit,
    onChangeNameClicked: () -> Unit,
    onPasswordSettingsClick: () -> Unit,
    onBackClicked: () -> Unit,
    onAccountClick: (provider: OauthServiceProvider, isBound: Boolean) -> Unit,
    onRetryClicked: () -> Unit,
) {
    // Remembered so the same snackbar host survives recomposition; the controller and NoticeView
    // share it.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    // Each notice taken from the channel is shown through the controller.
    noticeChannel.collectEffects { noticeController.showNotice(it) }
    // Used here to name each social provider on its tile.
    val resourceMapper = ResourceMapper(LocalContext.current)

    Scaffold(
        topBar = {
            TopBar(
                title = stringResource(R.string.auth_profile_title),
                navigationIcon = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBackClicked,
            )
        },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            when (profileUiState) {
                PassportProfileUiState.Progress -> ProgressIndicator(true)
                is PassportProfileUiState.Error -> {
                    // weight(1f) gives the empty state the free height, so the retry button sits
                    // at the bottom.
                    EmptyStateView(Modifier.weight(1f).fillMaxWidth(), painterResource(R.drawable.ic_close_m), profileUiState.message)
                    PrimaryButton(
                        stringResource(R.string.auth_action_try_again),
                        Modifier.fillMaxWidth().padding(AppTheme2.dimens.spaceM),
                        onClick = onRetryClicked,
                    )
                }
                is PassportProfileUiState.Content -> Column(Modifier.verticalScroll(rememberScrollState())) {
                    // Shown for a name, e-mail or phone that is null.
                    val notSet = stringResource(R.string.auth_profile_not_set)
                    HeadlinePrimaryView(profileUiState.title)
                    ItemVectorFadeDetailView(stringResource(R.string.auth_profile_name), value = profileUiState.displayName ?: notSet, onClick = onChangeNameClicked)
                    ItemVectorFadeDetailView(stringResource(R.string.auth_profile_email), value = profileUiState.email ?: notSet, onClick = onEmailSettingsClick)
                    ItemVectorFadeDetailView(stringResource(R.string.auth_profile_phone), value = profileUiState.phone ?: notSet, onClick = onPhoneSettingsClick)
                    // The password row shows no value and only opens its change.
                    ItemVectorFadeDetailView(stringResource(R.string.auth_profile_password), onClick = onPasswordSettingsClick)
                    // The header appears only when at least one provider is on offer.
                    if (availableSocialAccounts.isNotEmpty()) {
                        HeadlineSecondaryView(stringResource(R.string.auth_profile_social_accounts))
                    }
                    // Tiles follow the order of availableSocialAccounts, and a linked provider
                    // missing from that list gets no tile.
                    availableSocialAccounts.forEach { provider ->
                        val isBound = provider in profileUiState.linkedServices
                        // The tag reads linked or link. The tap passes isBound so the host can
                        // tell a link from an unlink.
                        ItemImageTagView(
                            title = resourceMapper.mapServiceProviderToStringName(provider),
                            tagValue = stringResource(if (isBound) R.string.auth_profile_linked else R.string.auth_profile_link),
                            painter = painterResource(
                                when (provider) {
                                    // The when covers every provider, so a new provider needs its
                                    // logo branch here.
                                    OauthServiceProvider.SBER -> R.drawable.ic_sber_logo
                                    OauthServiceProvider.VK -> R.drawable.ic_vk_logo
                                    OauthServiceProvider.ESIA -> R.drawable.ic_esia_logo
                                }
                            ),
                            iconShapeType = IconShape.CIRCLE,
                            onClick = { onAccountClick(provider, isBound) },
                        )
                    }
                }
            }
        }
    }
}
