/*
 * Lists the accounts that a login matches as tappable rows under a headline, each row followed by
 * a divider, and ends with a row that starts a new account. Tapping an account passes its uid to
 * onSelectAccount. When asked, each row appends the account's services to its login. For one
 * product type, an HTML caption from the remote config sits under the new account row. Notices
 * arrive on a channel as snackbars.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlinePrimaryView
import ru.evtatia.sdk.guiCompose.views.listItems.action.ItemImageActionView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

/**
 * The accounts that the login matches, one row each (with the services it uses when [showServices]),
 * then a row that creates a new account; [showNewAccountInformer] adds the remote config's words on it.
 */
@Composable
internal fun SelectAccountScreen(
    state: SelectAccountUiState.Content,
    channel: ReceiveChannel<Notice>,
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?,
    accounts: Array<Account>,
    showServices: Boolean,
    showNewAccountInformer: Boolean,
    onBack: () -> Unit,
    onCreateNewAccount: () -> Unit,
    onSelectAccount: (accountId: String) -> Unit,
) {
    // Remembered across recompositions; each notice from the channel is shown through this
    // controller.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    channel.collectEffects { noticeController.showNotice(it) }
    // Rebuilt only when accounts or showServices change, not on every recomposition.
    val items = remember(accounts, showServices) { accounts.map { AccountItem(it, showServices) } }

    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(title = "", navigationIcon = painterResource(R.drawable.ic_close_m), onNavigationClick = onBack)
        },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main,
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // A single headline item heads the list.
            item { HeadlinePrimaryView(stringResource(R.string.auth_select_account_title)) }
            // Each account becomes one row. Its services are used only when showServices is set
            // and the list is not empty, so an empty list adds no separator.
            items(items) { item ->
                val services = item.account.services.takeIf { item.showServices && it.isNotEmpty() }
                // For example, login L with services A and B gives "L · A, B"; with no services
                // the title is just L.
                ItemImageActionView(
                    title = item.account.login + services?.joinToString(prefix = " · ").orEmpty(),
                    onClick = { onSelectAccount(item.account.uid) },
                )
                // Drawn after every account row, the last one included.
                PaddingItemDivider(padding = AppTheme2.dimens.dividerPadding)
            }
            item {
                ItemImageActionView(
                    title = stringResource(R.string.auth_select_account_new_account),
                    onClick = onCreateNewAccount,
                )
                // The caption shows only when the flag is set and the product type matches; a null
                // remote config gives empty text.
                if (showNewAccountInformer && productType == Config.ProductType.WEBBANKIR) {
                    ClickableHtmlText(
                        modifier = Modifier.padding(AppTheme2.dimens.spaceM),
                        text = remoteConfig?.addAccountDescription.orEmpty(),
                        style = AppTheme2.typography.caption.copy(color = AppTheme2.colors.text.secondary),
                    )
                }
            }
        }
    }
}
