/*
 * Draws the screen for setting a new password: two password fields, a checklist of password rules,
 * an action button and, depending on the product and process, a password generator link, an offers
 * checkbox and an agreement text. Validation flags and the progress flag come from the given
 * Content state. The typed text and the show/hide flags live in local saveable state. Each edit
 * updates that local state first and is then forwarded to the matching callback. Notices arriving
 * on the channel are shown in a snackbar, and every input and the button are disabled while a
 * request is in progress.
 */
package ru.evtatia.sdk.auth.password.create.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.channels.ReceiveChannel

import ru.evtatia.sdk.auth.Config.ProductType
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.getBaseHost
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.ui.compose.PasswordInputView
import ru.evtatia.sdk.auth.ui.compose.ValidateTextView
import ru.evtatia.sdk.auth.utils.RandomPasswordGenerator
import ru.evtatia.sdk.auth.utils.keyboardAsState
import ru.evtatia.sdk.guiCompose.theme.AppTheme2
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.listItems.other.CheckableItemView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeView
import ru.evtatia.sdk.guiCompose.views.notice.rememberSnackbarNoticeController
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBar
import ru.evtatia.sdk.marchcompose.extensions.collectEffects

/**
 * The caller supplies validation results and isProgress in state, while the screen keeps the
 * displayed text itself. The initial text comes from state only on first composition. Callbacks
 * report each edit, visibility toggle, generated password, action click and offers checkbox change
 * upward.
 */
@Composable
internal fun PasswordCreateScreen(
    state: PasswordCreateUiState.Content,
    notices: ReceiveChannel<Notice>,
    isEmailUser: Boolean,
    remoteConfig: RemoteConfig,
    processType: ProcessType,
    productType: ProductType,
    onBack: () -> Unit,
    onFirstPasswordChanged: (String) -> Unit,
    onSecondPasswordChanged: (String) -> Unit,
    onShowPassword: () -> Unit,
    onGeneratePassword: (String) -> Unit,
    onActionClick: () -> Unit,
    onOffersClick: (Boolean) -> Unit
) {
    // Remembered so the same host survives recomposition; the controller built on it and the
    // NoticeView in the Scaffold must share this one instance for shown notices to appear.
    val snackbarHostState = remember { SnackbarHostState() }
    val hostState = rememberSnackbarNoticeController(snackbarHostState)

    // Each notice received from the channel is passed to the controller; a ReceiveChannel hands
    // every element to one receiver only.
    notices.collectEffects { notice: Notice -> hostState.showNotice(notice) }

    // rememberSaveable reads state.firstPassword only when first created. After that, new values
    // in state do not replace the field text; only the handlers below change it, and the value is
    // restored after recreation.
    val firstPassword = rememberSaveable { mutableStateOf(state.firstPassword) }
    val secondPassword = rememberSaveable { mutableStateOf(state.secondPassword) }
    // Both fields start with their text hidden.
    val firstPasswordVisibility = rememberSaveable { mutableStateOf(false) }
    val secondPasswordVisibility = rememberSaveable { mutableStateOf(false) }
    // Starts checked and uses plain remember, not rememberSaveable, so after recreation it returns
    // to checked even if the user had unchecked it.
    val checkboxStates = remember { mutableStateOf(true) }

    // The local value is set before the callback so the field shows the keystroke without waiting
    // for the caller to update state.
    val onDefaultFirstPasswordChanged: (String) -> Unit = {
        firstPassword.value = it
        onFirstPasswordChanged.invoke(it)
    }
    val onDefaultSecondPasswordChanged: (String) -> Unit = {
        secondPassword.value = it
        onSecondPasswordChanged.invoke(it)
    }
    // Toggles only the first field's visibility; the second field uses its own handler below, but
    // both call the same onShowPassword, so the callback cannot tell which field was toggled.
    val onDefaultShowPassword: () -> Unit = {
        firstPasswordVisibility.value = !firstPasswordVisibility.value
        onShowPassword.invoke()
    }

    // Puts one generated password into both inputs and makes both visible
    fun generatePassword() {
        // Requests a password of exactly PasswordCreate.MIN_LENGTH. Writing it into both fields
        // makes them equal, and revealing both lets the user read it. The caller receives it
        // through onGeneratePassword, since the local writes do not reach onFirstPasswordChanged
        // or onSecondPasswordChanged.
        val password = RandomPasswordGenerator.generate(PasswordCreate.MIN_LENGTH)
        firstPassword.value = password
        secondPassword.value = password
        firstPasswordVisibility.value = true
        secondPasswordVisibility.value = true
        onGeneratePassword.invoke(password)
    }

    val onSecondPasswordShown: () -> Unit = {
        secondPasswordVisibility.value = !secondPasswordVisibility.value
        onShowPassword.invoke()
    }

    // safeDrawingPadding keeps the content clear of system bars and display cutouts.
    Scaffold(
        modifier = Modifier.safeDrawingPadding(),
        topBar = {
            val title = getTitle(processType)
            TopBar(title, navigationIcon = painterResource(R.drawable.ic_close_m), onNavigationClick = onBack)
        },
        snackbarHost = { NoticeView(snackbarHostState, hostState) },
        backgroundColor = AppTheme2.colors.background.main
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the scrolling part all height left over after ButtonBlock, so the
            // fields scroll while the button stays pinned at the bottom.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val modifier = Modifier.padding(
                    start = AppTheme2.dimens.spaceM,
                    top = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM
                )
                val label = stringResource(R.string.auth_password_enter_input_label)
                PasswordInputView(
                    input = firstPassword.value,
                    place = modifier,
                    error = if (state.isValidFirstPassword) null else {
                        stringResource(R.string.auth_password_create_first_password_error)
                    },
                    label = label,
                    enabled = !state.isProgress,
                    showPassword = firstPasswordVisibility.value,
                    onInputChanged = onDefaultFirstPasswordChanged,
                    onShowPassword = onDefaultShowPassword
                )
                // The generator link is disabled while a request is in progress, like the inputs.
                GeneratePassword(productType, !state.isProgress, ::generatePassword)
                // Each checklist row reflects one flag computed by the caller; the screen does no
                // password checks itself.
                PasswordValidation(
                    state.isValidLength,
                    state.isValidLetters,
                    state.isValidNumbersContains
                )
                val secondModifier = Modifier.padding(
                    start = AppTheme2.dimens.spaceM,
                    top = AppTheme2.dimens.spaceL,
                    end = AppTheme2.dimens.spaceM
                )
                val labelSecond = stringResource(R.string.auth_password_create_second_input_label)
                PasswordInputView(
                    input = secondPassword.value,
                    place = secondModifier,
                    label = labelSecond,
                    error = when {
                        state.isValidSecondPassword -> null
                        secondPassword.value.isEmpty() -> {
                            stringResource(R.string.auth_password_create_second_password_empty_error)
                        }

                        else -> stringResource(R.string.auth_password_create_second_password_equality_error)
                    },
                    enabled = !state.isProgress,
                    showPassword = secondPasswordVisibility.value,
                    onInputChanged = onDefaultSecondPasswordChanged,
                    onShowPassword = onSecondPasswordShown
                )

                // The spinner sits at the end of the scrolling content, under the second field.
                if (state.isProgress) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(AppTheme2.dimens.spaceXl)
                            .align(alignment = Alignment.CenterHorizontally),
                        color = AppTheme2.colors.tint
                    )
                }
            }
            // Placed outside the scrolling column so the button stays visible however long the
            // form is.
            ButtonBlock(
                state,
                processType,
                productType,
                checkboxStates,
                isEmailUser,
                remoteConfig,
                onActionClick,
                onOffersClick
            )
        }
    }
}

/**
 * Stacks the offers checkbox, the action button and the agreement text. The checkbox state is
 * owned by the caller, so it keeps its value while the checkbox is hidden.
 */
@Composable
private fun ButtonBlock(
    content: PasswordCreateUiState.Content,
    processType: ProcessType,
    productType: ProductType,
    checkboxStates: MutableState<Boolean>,
    isEmailUser: Boolean,
    remoteConfig: RemoteConfig,
    onActionClick: () -> Unit,
    onOffersClick: (Boolean) -> Unit
) {
    val modifier = Modifier
        .padding(vertical = AppTheme2.dimens.spaceM)
        .fillMaxWidth()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The offers checkbox is shown for every product except WEBBANKIR, the only product that
        // gets the generator link, so a product never shows both.
        val isOffersVisible = productType != ProductType.WEBBANKIR
        if (isOffersVisible) {
            OffersBlock(content, checkboxStates, onOffersClick)
        }
        val textModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme2.dimens.spaceM, vertical = 0.dp)

        // Enablement depends only on isProgress.
        PrimaryButton(
            text = stringResource(R.string.auth_password_create_action_text),
            modifier = textModifier,
            enabled = !content.isProgress,
            onClick = onActionClick
        )

        // The agreement text is omitted for password change and recovery and shown for every other
        // process type.
        val process = listOf(ProcessType.CHANGE_PASSWORD, ProcessType.PASSWORD_RECOVERY)
        if (processType !in process) {
            // Email users get a separate agreement text from the remote configuration.
            val agreementTitle = if (isEmailUser) {
                remoteConfig.userWithEmailAgreementTitle
            } else remoteConfig.userAgreementTitle
            // The agreement texts may be unset: the empty text then shows nothing.
            this.UserAgreement(agreementTitle.orEmpty())
        }
    }
}

/**
 * Declared on ColumnScope so it can center itself horizontally inside the enclosing Column. The
 * two padding calls add up to spaceM on top and spaceM on both sides.
 */
@Composable
private fun ColumnScope.UserAgreement(agreementTitle: String) {
    val modifier = Modifier
        .testTag("PasswordCreateScreen.agreementLink")
        .padding(
            start = 0.dp,
            top = AppTheme2.dimens.spaceM,
            end = 0.dp,
            bottom = 0.dp
        )
        .padding(horizontal = AppTheme2.dimens.spaceM, vertical = 0.dp)
        .align(alignment = Alignment.CenterHorizontally)
    ClickableHtmlText(
        modifier,
        agreementTitle,
        style = AppTheme2.typography.caption.copy(
            color = AppTheme2.colors.text.secondary,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Renders a clickable text link only for WEBBANKIR; for other products it emits nothing. The link
 * has the Button role for accessibility.
 */
@Composable
private fun GeneratePassword(
    productType: ProductType,
    enabled: Boolean,
    onGeneratePassword: () -> Unit
) {
    val showGeneratePassword = productType == ProductType.WEBBANKIR
    if (showGeneratePassword) {
        Text(
            modifier = Modifier
                .padding(
                    start = AppTheme2.dimens.spaceM,
                    top = AppTheme2.dimens.spaceM,
                    end = AppTheme2.dimens.spaceM
                )
                .clickable(enabled = enabled,
                    role = Role.Button,
                    onClick = onGeneratePassword),
            text = stringResource(R.string.auth_password_create_generate_password),
            color = AppTheme2.colors.tint,
            style = AppTheme2.typography.body
        )
    }
}

@Composable
private fun PasswordValidation(
    isValidLength: Boolean,
    isValidLetters: Boolean,
    isValidNumbers: Boolean
) {
    // The test tag is applied before the padding on the first row, matching the other rows. The
    // first row gets spaceM above it and the later rows spaceS, so the checklist reads as one
    // group.
    val validateLengthModifier = Modifier
        .testTag("PasswordCreateScreen.validateLengthView")
    val paddingModifier = validateLengthModifier.padding(
        start = AppTheme2.dimens.spaceM,
        top = AppTheme2.dimens.spaceM,
        end = AppTheme2.dimens.spaceM
    )
    ValidateTextView(
        text = stringResource(R.string.auth_password_create_validation_symbols_count),
        isValid = isValidLength,
        place = paddingModifier
    )
    ValidateTextView(
        text = stringResource(R.string.auth_password_create_validation_letters),
        isValid = isValidLetters,
        place = Modifier
            .testTag("PasswordCreateScreen.validateCaseView")
            .padding(
                start = AppTheme2.dimens.spaceM,
                top = AppTheme2.dimens.spaceS,
                end = AppTheme2.dimens.spaceM
            )
    )
    ValidateTextView(
        text = stringResource(R.string.auth_password_create_validation_numbers),
        isValid = isValidNumbers,
        place = Modifier
            .testTag("PasswordCreateScreen.validateNumbersView")
            .padding(
                start = AppTheme2.dimens.spaceM,
                top = AppTheme2.dimens.spaceS,
                end = AppTheme2.dimens.spaceM
            )
    )
}

/**
 * Hidden whenever keyboardAsState reports the keyboard as open, and shown again when it closes.
 */
@Composable
private fun OffersBlock(
    content: PasswordCreateUiState.Content,
    checkboxStates: MutableState<Boolean>,
    onOffersClick: (Boolean) -> Unit
) {
    if (!keyboardAsState().value) {
        val offersModifier = Modifier.padding(
            start = 0.dp,
            top = AppTheme2.dimens.spaceXl,
            end = 0.dp,
            bottom = 0.dp
        )
        // getBaseHost() is formatted into the offers text.
        val title = stringResource(R.string.auth_password_create_offers, getBaseHost())
        // The change handler flips the stored flag and reports the new value. For example, checked
        // true becomes false and onOffersClick(false) is called.
        CheckableItemView(
            text = title,
            modifier = offersModifier,
            checked = checkboxStates.value,
            enabled = !content.isProgress,
            txtStyle = AppTheme2.typography.body.copy(color = AppTheme2.colors.text.secondary),
            onCheckedChanged = {
                checkboxStates.value = !checkboxStates.value
                onOffersClick(checkboxStates.value)
            }
        )
    }
}

@Composable
private fun getTitle(type: ProcessType): String {
    // Only CHANGE_PASSWORD gets the change title; every other type, PASSWORD_RECOVERY included,
    // gets the create title.
    return when (type) {
        ProcessType.CHANGE_PASSWORD -> stringResource(R.string.auth_password_change_screen_title)
        else -> stringResource(R.string.auth_password_create_screen_title)
    }
}
