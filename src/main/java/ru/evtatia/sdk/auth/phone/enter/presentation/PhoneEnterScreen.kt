/*
 * Draws the phone entry form from a PhoneEnterUiState and reports the user's steps through its
 * callbacks. The typed number lives only in this composable's saveable state and reaches the
 * caller when the main button calls onNext. The feature state supplies just the selected country
 * and the progress flag. Notices arrive on a channel and are shown as snackbars. Until the state
 * is Content, the form counts as in progress.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButton
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

/**
 * The phone number field, after the selected country's calling code (a button that opens the
 * countries when [showCountriesPicker]); the link in the identification info goes to
 * [onOpenIdentificationInfo]; in password recovery a button offers [onPasswordRecovery].
 */
@Composable
internal fun PhoneEnterScreen(
    state: PhoneEnterUiState,
    notices: ReceiveChannel<Notice>,
    config: Config?,
    processType: ProcessType,
    status: OauthResult.OauthLinkStatus?,
    showCountriesPicker: Boolean,
    onBack: () -> Unit,
    onShowCountries: () -> Unit,
    onNext: (phone: String) -> Unit,
    onPasswordRecovery: () -> Unit,
    onOpenIdentificationInfo: (url: String) -> Unit,
) {
    // Remembered so the same snackbar host and controller outlive recompositions; each notice
    // taken from the channel is shown through that controller.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeController = rememberSnackbarNoticeController(snackbarHostState)
    notices.collectEffects { noticeController.showNotice(it) }
    // Saved with rememberSaveable, so the typed number survives recreation such as rotation; it
    // starts empty and is not formatted or checked here.
    val phone = rememberSaveable { mutableStateOf("") }
    // Any state other than Content, which here means PreLoad, counts as progress: the input and
    // the country button are disabled and the main button shows its progress look until content
    // arrives.
    val content = state as? PhoneEnterUiState.Content
    val isProgress = content?.isProgress ?: true

    // safeDrawingPadding keeps the whole screen clear of system bars and cutouts.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = { TopBar(title = "", navigationIcon = painterResource(R.drawable.ic_close_m), onNavigationClick = onBack) },
        snackbarHost = { NoticeView(snackbarHostState, noticeController) },
        backgroundColor = AppTheme2.colors.background.main,
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // weight(1f) gives the scrolling part all the height left over, so the main button
            // below stays pinned at the bottom while the form scrolls.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = AppTheme2.dimens.spaceM)) {
                Text(stringResource(R.string.auth_phone_enter_title), style = AppTheme2.typography.title)
                // No line is shown when status is null; LINKED picks the linked text and every
                // other status picks the not-linked one.
                status?.let {
                    Text(
                        text = stringResource(
                            if (it == OauthResult.OauthLinkStatus.LINKED) R.string.auth_phone_enter_oauth_linked
                            else R.string.auth_phone_enter_oauth_not_linked
                        ),
                        modifier = Modifier.padding(top = AppTheme2.dimens.spaceS),
                        style = AppTheme2.typography.body,
                        color = AppTheme2.colors.text.secondary,
                    )
                }
                // The label is the selected country's name and calling code joined by a space, or
                // empty when nothing is selected or the state is not Content.
                if (showCountriesPicker) {
                    SecondaryButton(
                        text = content?.selectedCountry?.let { "${it.name} ${it.callingCode}" }.orEmpty(),
                        modifier = Modifier.padding(top = AppTheme2.dimens.spaceM),
                        enabled = !isProgress,
                        onClick = onShowCountries,
                    )
                }
                TextInputView(
                    text = phone.value,
                    onTextChange = { phone.value = it },
                    modifier = Modifier.padding(top = AppTheme2.dimens.spaceM),
                    label = stringResource(R.string.auth_phone_enter_input_label),
                    enabled = !isProgress,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                )
                // Any link in the HTML caption is handed to onOpenIdentificationInfo with its URL.
                ClickableHtmlText(
                    modifier = Modifier.padding(top = AppTheme2.dimens.spaceM),
                    text = stringResource(R.string.auth_phone_enter_identification_info),
                    style = AppTheme2.typography.caption.copy(color = AppTheme2.colors.text.secondary),
                    onUrlClick = onOpenIdentificationInfo,
                )
                // Shown only in the password recovery process.
                if (processType == ProcessType.PASSWORD_RECOVERY) {
                    SecondaryButton(
                        text = stringResource(R.string.auth_phone_enter_password_recovery),
                        modifier = Modifier.padding(top = AppTheme2.dimens.spaceM),
                        onClick = onPasswordRecovery,
                    )
                }
            }
            // Enabled as soon as the text holds one digit: "+" alone keeps it off and "+7" turns
            // it on. onNext receives the raw text, symbols included.
            PrimaryButton(
                text = stringResource(R.string.auth_phone_enter_action_text),
                modifier = Modifier.padding(AppTheme2.dimens.spaceM).fillMaxWidth(),
                enabled = phone.value.any(Char::isDigit),
                isProgress = isProgress,
                onClick = { onNext(phone.value) },
            )
        }
    }
}
