/*
 * Connects a RuntimeViewModel for the passport profile to its Compose screen, bottom sheets,
 * confirmation dialogs and the external activities that bind SBER, VK and ESIA accounts. User
 * clicks become actions sent to the view model. Effects it emits become one of four things:
 * notices on a shared channel, nullable sheet data or dialog flags that make an overlay appear, a
 * launch of a provider activity, or a call to showEffect for anything not handled here. Provider
 * activity results come back through three activity-result launchers and return to the view model
 * as bind-response or CancelBinding actions. States are mapped to PassportProfileUiState for
 * rendering.
 */
package ru.evtatia.sdk.auth.passport.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.api.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.api.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.api.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.api.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangeEmailConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePasswordConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePhoneConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.OpenSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.UnbindSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheetData
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.getSberIdReturnUrl
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.hideBottomSheet
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.marchcompose.extensions.collectEffects
import ru.evtatia.sdk.marchcompose.extensions.observeState
import ru.evtatia.sdk.march.RuntimeViewModel

/**
 * Overlay visibility lives in local Compose state. Each bottom sheet shows while its data is
 * non-null, and each dialog shows while its flag or provider is set. The three change-confirm
 * flags use rememberSaveable and survive activity recreation; sheet data and provider selections
 * use plain remember and are lost then. The launchers are declared before the effect collector
 * because the OpenSocialAccountService branch passes them to openSocialAccountService.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassportProfileController(
    viewModel: RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>,
    config: Config,
    remoteConfig: RemoteConfig,
    resultData: ResultData,
    resourceMapper: ResourceMapper,
    showEffect: (PassportProfile.Effect) -> Unit,
    onBack: () -> Unit
) {
    // Used for string lookups, the SBER return URL and creating provider intents, both inside
    // effects and inside launcher callbacks.
    val context = LocalContext.current
    // A Channel created with no capacity is a rendezvous channel, so each send suspends until a
    // receiver takes the notice. Both the screen and the technical-support sheet are given this
    // same channel.
    val noticeChannel = remember { Channel<Notice>() }
    // Decides which init action retry sends: InitEmailProcess when the process type is EMAIL,
    // otherwise Init.
    val isEmailProcess = config.processType == Config.ProcessType.EMAIL

    // SberID result handler: a bind response is sent only when the result is RESULT_OK and carries
    // a data URI.
    val sberIdLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val intentUri = result.data?.data
        // RESULT_OK without a URI is treated like any other result code and cancels the binding.
        if (result.resultCode == Activity.RESULT_OK && intentUri != null) {
            viewModel.handleAction(
                PassportProfile.Action.HandleBindSberIdResponse(
                    intentUri = intentUri,
                    returnUrl = context.getSberIdReturnUrl()
                )
            )
        } else {
            viewModel.handleAction(PassportProfile.Action.CancelBinding)
        }
    }

    val vkIdLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The VK branch checks only the result code. The token and UUID extras may be null and
            // are forwarded as they are.
            val vkIdSilentToken = result.data?.getStringExtra("ru.evtatia.sdk.auth.VkIdSilentToken")
            val vkIdUuid = result.data?.getStringExtra("ru.evtatia.sdk.auth.VkIdUuid")
            // The redirect URL comes from resources, not from the returned intent.
            val vkIdReturnUrl = context.getString(R.string.vk_external_oauth_redirect_url)
            viewModel.handleAction(
                PassportProfile.Action.HandleBindVkIdResponse(
                    vkIdSilentToken = vkIdSilentToken,
                    vkIdUuid = vkIdUuid,
                    vkIdReturnUrl = vkIdReturnUrl
                )
            )
        } else {
            viewModel.handleAction(PassportProfile.Action.CancelBinding)
        }
    }

    // ESIA follows the same success rule as SBER (RESULT_OK plus a data URI), but sends no return
    // URL.
    val esiaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val intentUri = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && intentUri != null) {
            viewModel.handleAction(
                PassportProfile.Action.HandleBindEsiaResponse(
                    intentUri = intentUri
                )
            )
        } else {
            viewModel.handleAction(PassportProfile.Action.CancelBinding)
        }
    }

    // One sheet serves both bind success and bind error; the latest effect overwrites the data.
    // Each of these four values is non-null exactly while its sheet is shown.
    var socialAccountBindingData by remember { mutableStateOf<SocialAccountBindingBottomSheetData?>(null) }
    var changeEmailSuccessData by remember { mutableStateOf<ChangeEmailSuccessBottomSheetData?>(null) }
    var changePhoneSuccessData by remember { mutableStateOf<ChangePhoneSuccessBottomSheetData?>(null) }
    var emailTechnicalSupportData by remember { mutableStateOf<EmailTechnicalSupportBottomSheetData?>(null) }
    // skipPartiallyExpanded = false lets each sheet rest in a partially expanded position.
    val socialAccountBindingSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val changeEmailSuccessSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val changePhoneSuccessSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val emailTechnicalSupportSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // Saveable, so an open confirm dialog reappears after a configuration change.
    var showChangeEmailConfirmDialog by rememberSaveable { mutableStateOf(false) }
    var showChangePasswordConfirmDialog by rememberSaveable { mutableStateOf(false) }
    var showChangePhoneConfirmDialog by rememberSaveable { mutableStateOf(false) }
    // A non-null provider shows the unbind dialog (unbindProvider) or the open-account dialog
    // (openProvider) for that provider.
    var unbindProvider by remember { mutableStateOf<OauthServiceProvider?>(null) }
    var openProvider by remember { mutableStateOf<OauthServiceProvider?>(null) }

    // Scope in which the sheet hide calls run.
    val sheetScope = rememberCoroutineScope()

    // Effects handled here only change local UI state, send notices or launch activities. Anything
    // unmatched falls through to showEffect.
    viewModel.effects.collectEffects { effect ->
        when (effect) {
            is PassportProfile.Effect.ShowSuccessMessage -> {
                // Suspends the collector until the notice is received.
                noticeChannel.send(
                    Notice.success(effect.message)
                )
            }

            is PassportProfile.Effect.ShowBindSuccessDialog -> {
                // When config.remoteConfig has a bind-success text, it is used for SBER only.
                // Otherwise the title names the bound provider.
                socialAccountBindingData = SocialAccountBindingBottomSheetData(
                    title = config.remoteConfig?.sberIdBoundSuccessText
                        ?.takeIf { effect.provider == OauthServiceProvider.SBER }
                        ?: context.getString(
                            R.string.auth_social_account_binding_success_dialog_title,
                            resourceMapper.mapServiceProviderToStringName(effect.provider)
                        ),
                    actionText = context.getString(
                        R.string.auth_social_account_binding_success_dialog_action
                    )
                )
            }

            is PassportProfile.Effect.ShowBindErrorDialog -> {
                // The error variant reuses the binding sheet; its title is the mapped failure text
                // and its action text comes from a separate string.
                socialAccountBindingData = SocialAccountBindingBottomSheetData(
                    title = resourceMapper.map(effect.failure),
                    actionText = context.getString(
                        R.string.auth_social_account_binding_error_dialog_action
                    )
                )
            }

            is PassportProfile.Effect.ShowChangeEmailSuccessDialog -> {
                changeEmailSuccessData = ChangeEmailSuccessBottomSheetData(
                    email = effect.email,
                    userHadEmail = effect.userHadEmail,
                    marketingAccepted = effect.marketingAccepted
                )
            }

            is PassportProfile.Effect.ShowChangePhoneSuccessDialog -> {
                changePhoneSuccessData = ChangePhoneSuccessBottomSheetData(
                    phone = effect.phone
                )
            }

            is PassportProfile.Effect.ShowFailure -> {
                // Only a FeatureFailure whose error is ErrorContactTechnicalSupport opens the
                // support sheet. Every other failure, FeatureFailure or not, becomes an error
                // notice with the same mapped text.
                when (effect.failure) {
                    is FeatureFailure ->
                        when (effect.failure.error) {
                            is ErrorContactTechnicalSupport ->
                                emailTechnicalSupportData = EmailTechnicalSupportBottomSheetData(
                                    explanationText = resourceMapper.map(effect.failure)
                                )

                            else ->
                                noticeChannel.send(
                                    Notice.error(resourceMapper.map(effect.failure))
                                )
                        }

                    else ->
                        noticeChannel.send(
                            Notice.error(resourceMapper.map(effect.failure))
                        )
                }
            }

            is PassportProfile.Effect.ShowChangeEmailConfirmDialog -> {
                // Only the flag is set here; the dialog below reads it on the next recomposition.
                showChangeEmailConfirmDialog = true
            }

            is PassportProfile.Effect.ShowChangePasswordConfirmDialog -> {
                showChangePasswordConfirmDialog = true
            }

            is PassportProfile.Effect.ShowChangePhoneConfirmDialog -> {
                showChangePhoneConfirmDialog = true
            }

            is PassportProfile.Effect.ShowUnbindSocialAccountDialog -> {
                // A second effect for another provider replaces the one shown in the dialog.
                unbindProvider = effect.serviceProvider
            }

            is PassportProfile.Effect.ShowSocialAccountDialog -> {
                openProvider = effect.serviceProvider
            }

            is PassportProfile.Effect.Finish -> {
                // Finish ends the screen through the same callback as the back button.
                onBack()
            }

            is PassportProfile.Effect.OpenSocialAccountService -> {
                // For a provider with no branch in openSocialAccountService, nothing is launched
                // and no notice is sent.
                context.openSocialAccountService(
                    config,
                    remoteConfig,
                    sberIdLauncher,
                    noticeChannel,
                    vkIdLauncher,
                    esiaLauncher,
                    effect.process
                )
            }

            else -> showEffect(effect)
        }
    }

    // Every exception the view model reports is shown as the generic default error notice,
    // whatever its cause.
    viewModel.exceptions.collectEffects {
        noticeChannel.send(
            Notice.error(context.getString(R.string.auth_default_error))
        )
    }

    // PassportProfileUiState.Progress is shown until the first state arrives; each later state is
    // mapped with resultData and resourceMapper.
    val uiState by viewModel.states
        .observeState(PassportProfileUiState.Progress) {
            it.mapToUiState(
                resultData = resultData,
                resourceMapper = resourceMapper,
            )
        }

    // Every callback only sends an action except onBackClicked. Retry calls requireNotNull on
    // config.accessToken, so it throws if the config has no token.
    PassportProfileScreen(
        profileUiState = uiState,
        noticeChannel = noticeChannel,
        availableSocialAccounts = config.availableSocialAccounts,
        onEmailSettingsClick = { viewModel.handleAction(PassportProfile.Action.ChangeEmail) },
        onPhoneSettingsClick = { viewModel.handleAction(PassportProfile.Action.ChangePhone) },
        onChangeNameClicked = { viewModel.handleAction(PassportProfile.Action.ChangeName) },
        onPasswordSettingsClick = { viewModel.handleAction(PassportProfile.Action.ChangePassword) },
        onBackClicked = onBack,
        onAccountClick = { provider, isBound ->
            viewModel.onAccountClick(
                serviceProvider = provider,
                isBound = isBound
            )
        },
        onRetryClicked = {
            viewModel.retry(isEmail = isEmailProcess, requireNotNull(config.accessToken))
        }
    )

    // The data is cleared inside the block passed to hideBottomSheet, which removes the sheet from
    // composition.
    socialAccountBindingData?.let { data ->
        SocialAccountBindingBottomSheet(
            data = data,
            sheetState = socialAccountBindingSheetState,
            onDismiss = {
                hideBottomSheet(socialAccountBindingSheetState, sheetScope) {
                    socialAccountBindingData = null
                }
            }
        )
    }

    // Same show/clear rule as the binding sheet, keyed on changeEmailSuccessData.
    changeEmailSuccessData?.let { data ->
        ChangeEmailSuccessBottomSheet(
            data = data,
            sheetState = changeEmailSuccessSheetState,
            onDismiss = {
                hideBottomSheet(changeEmailSuccessSheetState, sheetScope) {
                    changeEmailSuccessData = null
                }
            }
        )
    }

    // Same show/clear rule, keyed on changePhoneSuccessData.
    changePhoneSuccessData?.let { data ->
        ChangePhoneSuccessBottomSheet(
            data = data,
            sheetState = changePhoneSuccessSheetState,
            onDismiss = {
                hideBottomSheet(changePhoneSuccessSheetState, sheetScope) {
                    changePhoneSuccessData = null
                }
            }
        )
    }

    // This sheet also receives the notice channel, so notices sent while it is open can be
    // received there.
    emailTechnicalSupportData?.let { data ->
        EmailTechnicalSupportBottomSheet(
            data = data,
            sheetState = emailTechnicalSupportSheetState,
            notices = noticeChannel,
            onDismiss = {
                hideBottomSheet(emailTechnicalSupportSheetState, sheetScope) {
                    emailTechnicalSupportData = null
                }
            }
        )
    }

    // onConfirm only sends the action; the flag is cleared only through onDismiss.
    if (showChangeEmailConfirmDialog) {
        ChangeEmailConfirmDialog(
            onConfirm = { viewModel.handleAction(PassportProfile.Action.ConfirmChangeEmail) },
            onDismiss = { showChangeEmailConfirmDialog = false }
        )
    }

    if (showChangePasswordConfirmDialog) {
        ChangePasswordConfirmDialog(
            onConfirm = { viewModel.handleAction(PassportProfile.Action.ConfirmChangePassword) },
            onDismiss = { showChangePasswordConfirmDialog = false }
        )
    }

    if (showChangePhoneConfirmDialog) {
        ChangePhoneConfirmDialog(
            onConfirm = { viewModel.handleAction(PassportProfile.Action.ConfirmChangePhone) },
            onDismiss = { showChangePhoneConfirmDialog = false }
        )
    }

    // This title rule reads the remoteConfig parameter, not config.remoteConfig as the
    // bind-success title does. SBER with sberIdUnboundDialogText set uses that text. Any other
    // case, e.g. VK, formats the resource title with the provider's mapped name.
    unbindProvider?.let { provider ->
        UnbindSocialAccountDialog(
            title = if (provider == OauthServiceProvider.SBER &&
                remoteConfig.sberIdUnboundDialogText != null
            ) {
                remoteConfig.sberIdUnboundDialogText
            } else {
                stringResource(
                    R.string.auth_unbind_social_account_dialog_title,
                    resourceMapper.mapServiceProviderToStringName(provider)
                )
            },
            onConfirm = {
                viewModel.handleAction(PassportProfile.Action.UnbindSocialAccount(provider))
            },
            onDismiss = {
                unbindProvider = null
            }
        )
    }

    // Confirming sends StartBindingSocialAccount. The view model is then expected to emit
    // OpenSocialAccountService, which launches the provider activity.
    openProvider?.let { provider ->
        OpenSocialAccountDialog(
            provider = provider,
            onConfirm = {
                viewModel.handleAction(PassportProfile.Action.StartBindingSocialAccount(provider))
            },
            onDismiss = {
                openProvider = null
            }
        )
    }
}

/**
 * Launches EsiaActivity when parameters are present; null parameters, including a failed cast in
 * the caller, produce the generic error notice.
 */
private suspend fun Context.openEsia(
    config: Config,
    esiaLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    noticeChannel: Channel<Notice>,
    oAuthParameters: EsiaOauthCodeParameters?
) {
    oAuthParameters?.let {
        esiaLauncher.launch(
            EsiaActivity.createIntent(this, config, oAuthParameters)
        )
    } ?: showErrorMessage(noticeChannel, this)
}

/**
 * Both the SBER parameters and the return URL are required; if either is null, no activity starts
 * and the generic error notice is sent. The remote dialog text is passed as an intent extra.
 */
private suspend fun Context.openSbol(
    config: Config,
    remoteConfig: RemoteConfig,
    sberIdLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    noticeChannel: Channel<Notice>,
    oAuthParameters: SberOauthCodeParameters?
) {
    val returnUrl = getSberIdReturnUrl()
    if (oAuthParameters == null || returnUrl == null) {
        return showErrorMessage(noticeChannel, this)
    }
    sberIdLauncher.launch(
        SberIdActivity.createIntent(
            context = this,
            config = config,
            sberAuthorization = oAuthParameters,
            returnUrl = returnUrl,
            dialogTextExtra = remoteConfig.openSberIdDialogText
        )
    )
}

/**
 * The VK parameters are only checked for presence and are not passed to the intent; the VK
 * activity is built from the config alone.
 */
private suspend fun Context.openVk(
    config: Config,
    vkIdLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    noticeChannel: Channel<Notice>,
    oAuthParameters: VkOauthCodeParameters?
) {
    oAuthParameters?.let {
        vkIdLauncher.launch(
            VkIdActivity.createIntent(
                context = this,
                config = config
            )
        )
    } ?: showErrorMessage(noticeChannel, this)
}

/**
 * Dispatches on oauthService and casts the parameters with as?, so a mismatch becomes null. For
 * example, SBER with VkOauthCodeParameters gives null and ends in the generic error notice rather
 * than a ClassCastException.
 */
private suspend fun Context.openSocialAccountService(
    config: Config,
    remoteConfig: RemoteConfig,
    sberIdLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    noticeChannel: Channel<Notice>,
    vkIdLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    esiaLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    process: ConnectSocialAccountEnterOAuthCode
) {
    val oAuthCodeParameters = process.oauthCodeParameters
    when (process.oauthService) {
        OauthServiceProvider.SBER -> openSbol(
            config = config,
            remoteConfig = remoteConfig,
            sberIdLauncher = sberIdLauncher,
            noticeChannel = noticeChannel,
            oAuthParameters = oAuthCodeParameters as? SberOauthCodeParameters
        )
        OauthServiceProvider.VK -> openVk(
            config = config,
            vkIdLauncher = vkIdLauncher,
            noticeChannel = noticeChannel,
            oAuthParameters = oAuthCodeParameters as? VkOauthCodeParameters
        )
        OauthServiceProvider.ESIA -> openEsia(
            config = config,
            esiaLauncher = esiaLauncher,
            noticeChannel = noticeChannel,
            oAuthParameters = oAuthCodeParameters as? EsiaOauthCodeParameters
        )
        else -> {
        }
    }
}

/**
 * Sends the default error text through noticeError on the given channel.
 */
private suspend fun showErrorMessage(noticeChannel: Channel<Notice>, context: Context) {
    noticeError(noticeChannel, context.getString(R.string.auth_default_error))
}

/**
 * A bound account starts the unbind flow; an unbound one opens the open-account dialog.
 */
private fun RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>.onAccountClick(
    isBound: Boolean,
    serviceProvider: OauthServiceProvider,
) {
    if (isBound) {
        handleAction(PassportProfile.Action.StartUnbindSocialAccount(serviceProvider))
    } else {
        handleAction(PassportProfile.Action.OpenSocialAccountDialog(serviceProvider))
    }
}

/**
 * Repeats initialization with the given token: the email process restarts with InitEmailProcess,
 * anything else with Init.
 */
private fun RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>.retry(isEmail: Boolean, token: String) {
    when (isEmail) {
        true -> handleAction(PassportProfile.Action.InitEmailProcess(token))
        else -> handleAction(PassportProfile.Action.Init(token))
    }
}
