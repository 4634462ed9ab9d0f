/*
 * Renders a password entry screen: a scrolling column with a title, an optional warning, an
 * optional account card, a masked input and an optional forgot-password link, with the action
 * button below it. Private helpers pick each text from either a string resource or a RemoteConfig
 * field, depending on process type, product type and forceLogin. Failures in the state become an
 * input error message with the number of attempts left. Each keystroke goes to onPasswordChanged,
 * and the local text is handed to onActionClick on submit. Notices arriving on the channel are
 * shown in this screen's snackbar.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.account.model.Service
import ru.evtatia.sdk.auth.api.account.model.ServiceType
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.api.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

/**
 * Stateless apart from the remembered snackbar state and the saved password text; everything else
 * comes from the caller's state and callbacks.
 */
@Composable
internal fun PasswordEnterScreen(
    state: PasswordEnterUiState.Content,
    notices: ReceiveChannel<Notice>,
    config: RemoteConfig?,
    forceLogin: Boolean,
    processType: ProcessType,
    productType: Config.ProductType,
    account: Account?,
    showServices: Boolean,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    onActionClick: (String) -> Unit
) {
    // Remembered, so the same host state survives recomposition and the notice controller keeps a
    // stable target.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticesState = rememberSnackbarNoticeController(snackbarHostState)
    // Every notice received from the channel is passed to showNotice on the controller bound to
    // snackbarHostState.
    notices.collectEffects { notice -> noticesState.showNotice(notice) }
    // The field shows and submits this local text, which is saved across recreation as the view
    // model keeps state.password. state.password only decides whether the action button is enabled.
    val currentPassword = rememberSaveable { mutableStateOf("") }
    // safeDrawingPadding keeps the whole scaffold clear of the system bars and the keyboard.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            TopBar(title = "", navigationIcon = painterResource(R.drawable.ic_close_m), onNavigationClick = onBack)
        }, snackbarHost = {
            // notices are shown on the screen's own host state, not the scaffold's
            NoticeView(snackbarHostState, noticesState)
        }, backgroundColor = AppTheme2.colors.background.main
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
        ) {
            // weight(1f) gives this column all the height the button leaves free, and the scroll
            // lets long content fit on short screens.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                // The title may be empty, for example for WEBBANKIR when config is null, but the
                // Text is still laid out.
                Text(
                    text = getTitle(processType, productType, config),
                    modifier = Modifier.padding(
                        horizontal = AppTheme2.dimens.spaceM
                    ),
                    style = AppTheme2.typography.title
                )
                // The warning is skipped in CHANGE_PASSWORD, so forceLogin only affects the text
                // in the other process types.
                if (processType != ProcessType.CHANGE_PASSWORD) {
                    Text(
                        text = getWarning(productType, config, forceLogin),
                        modifier = Modifier.padding(
                            start = AppTheme2.dimens.spaceM,
                            top = AppTheme2.dimens.spaceS,
                            end = AppTheme2.dimens.spaceM,
                            bottom = AppTheme2.dimens.spaceM
                        ),
                        style = AppTheme2.typography.body.copy(
                            color = AppTheme2.colors.text.secondary
                        )
                    )
                }
                if (account != null) {
                    // With showServices set, each entry of account.services is wrapped in a WALLET
                    // Service; otherwise the card gets an empty list.
                    ItemImageRoundIconServicesView(
                        title = account.login,
                        subtitle = null,
                        services = if (showServices) account.services.map { Service(ServiceType.WALLET, it, null) } else listOf()
                    )
                }
                // While isProgress is true the field is disabled. Only invalid-password failures
                // produce error text here; any other failure maps to null and shows no error.
                TextInputView(
                    text = currentPassword.value,
                    onTextChange = {
                        currentPassword.value = it
                        onPasswordChanged(it)
                    },
                    modifier = Modifier
                        .padding(
                            start = AppTheme2.dimens.spaceM,
                            top = AppTheme2.dimens.spaceM,
                            end = AppTheme2.dimens.spaceM
                        ),
                    label = stringResource(id = R.string.auth_password_enter_input_label),
                    error = (state.error)?.let { errorText(it, resourceMapper) },
                    enabled = !state.isProgress,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    visualTransformation = PasswordVisualTransformation()
                )
                // A null config shows the link by default; a config hides it only when
                // restorePasswordEnabled is false. Clicks are ignored while isProgress is true.
                if (config == null || config.restorePasswordEnabled) {
                    Text(
                        text = stringResource(id = R.string.auth_password_enter_forgot_button),
                        modifier = Modifier
                            .padding(
                                horizontal = AppTheme2.dimens.spaceM,
                                vertical = AppTheme2.dimens.spaceS
                            )
                            .clickable(
                                enabled = !state.isProgress,
                                role = Role.Button,
                                onClick = onForgotPasswordClick
                            ),
                        color = AppTheme2.colors.text.link,
                        style = AppTheme2.typography.body
                    )
                }
            }
            // The button shows the progress flag and is enabled once state.password is non-empty.
            // It sits outside the scrolling column, so it stays pinned below the content.
            PrimaryButton(
                stringResource(id = R.string.auth_password_enter_action_text),
                Modifier
                    .padding(
                        start = AppTheme2.dimens.spaceM,
                        top = AppTheme2.dimens.spaceS,
                        end = AppTheme2.dimens.spaceM,
                        bottom = AppTheme2.dimens.spaceM
                    )
                    .fillMaxWidth(),
                isProgress = state.isProgress,
                enabled = state.password.isNotEmpty()
            ) {
                // The local text is submitted, not state.password, so the value sent is exactly
                // what the field displays.
                onActionClick(currentPassword.value)
            }
        }
    }
}

/**
 * CHANGE_PASSWORD is checked before product type, so a WEBBANKIR change-password flow still gets
 * the account title resource.
 */
@Composable
private fun getTitle(processType: ProcessType, productType: Config.ProductType, remoteConfig: RemoteConfig?) =
    if (processType == ProcessType.CHANGE_PASSWORD) {
        stringResource(R.string.auth_password_enter_account_title)
    } else if (productType == Config.ProductType.WEBBANKIR) {
        // For WEBBANKIR, a null config or a null title falls through orEmpty to an empty string.
        remoteConfig?.passwordEnterScreenTitle
    } else {
        stringResource(R.string.auth_password_enter_title)
    }.orEmpty()

/**
 * Only WEBBANKIR reads its warning from remote config; every other product uses the fixed
 * resource, whatever forceLogin is.
 */
@Composable
private fun getWarning(productType: Config.ProductType, remoteConfig: RemoteConfig?, forceLogin: Boolean): String {
    return if (productType == Config.ProductType.WEBBANKIR) {
        // forceLogin picks the force-login warning over the regular one; if config is null, either
        // branch ends as an empty string.
        if (forceLogin) {
            remoteConfig?.passwordEnterScreenForceLoginWarning
        } else {
            remoteConfig?.passwordEnterScreenWarning
        }
    } else {
        stringResource(R.string.auth_password_enter_warning_text)
    }.orEmpty()
}

/**
 * Returns null for any failure whose inner error is not one of the two invalid-password types. The
 * caller treats null as no error on the input.
 */
@Composable
private fun errorText(error: FeatureFailure, mapper: ResourceMapper): String? {
    // Both branches pass the same outer FeatureFailure on, so the mapper sees the wrapper, while
    // the attempt count comes from the inner error.
    return when (val processError = error.error) {
        is ErrorInvalidPassword -> errorTextWithAttempts(
            error,
            processError.attemptsLeft,
            mapper
        )
        is ErrorInvalidPasswordOrAccount -> errorTextWithAttempts(
            error,
            processError.attemptsLeft,
            mapper
        )
        else -> null
    }
}

/**
 * Combines the mapped failure message with an attempts notice into one localized string.
 */
@Composable
private fun errorTextWithAttempts(
    error: FeatureFailure,
    attemptsLeft: Int,
    mapper: ResourceMapper
): String {
    // The mapper turns the whole failure into the base message, which the attempt strings then
    // embed.
    val message = mapper.map(error)
    // Only exactly 1 picks the last-attempt wording. Any other value, including 0 or a negative
    // count, uses the many-attempts form. For example, attemptsLeft 3 formats the many-attempts
    // resource with the message and 3.
    return when (attemptsLeft) {
        // The last-attempt resource takes only the message, since the count is implied by the
        // wording.
        1 -> stringResource(R.string.auth_enter_password_error_last_attempt, message)
        else -> stringResource(
            R.string.auth_enter_password_error_many_attempts,
            message,
            attemptsLeft
        )
    }
}
