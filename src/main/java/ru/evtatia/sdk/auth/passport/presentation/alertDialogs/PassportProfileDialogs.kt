/*
 * Builds the passport profile's confirm dialogs on a shared ConfirmDialog. Each dialog sets the
 * title and the positive button's label, while the cancel label and the wiring of the callbacks
 * are the same for all.
 */
package ru.evtatia.sdk.auth.passport.presentation.alertDialogs

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog

// The profile's confirm dialogs: the positive button confirms and closes, the other one and a back
// press only close.

@Composable
internal fun ChangeEmailConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmDialog(stringResource(R.string.auth_change_email_dialog_title), R.string.auth_dialog_continue, onConfirm, onDismiss)

/**
 * Uses the same continue label as the e-mail dialog; only the title differs.
 */
@Composable
internal fun ChangePhoneConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmDialog(stringResource(R.string.auth_change_phone_dialog_title), R.string.auth_dialog_continue, onConfirm, onDismiss)

@Composable
internal fun ChangePasswordConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmDialog(stringResource(R.string.auth_change_password_dialog_title), R.string.auth_dialog_continue, onConfirm, onDismiss)

/**
 * The title is a format string filled with the provider's display name from ResourceMapper.
 */
@Composable
internal fun OpenSocialAccountDialog(provider: OauthServiceProvider, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmDialog(
        stringResource(
            R.string.auth_open_social_account_dialog_title,
            ResourceMapper(LocalContext.current).mapServiceProviderToStringName(provider)
        ),
        R.string.auth_open_social_account_dialog_action,
        onConfirm,
        onDismiss,
    )

/**
 * The caller passes the title ready-made, so adding any provider name to it is up to the caller.
 */
@Composable
internal fun UnbindSocialAccountDialog(title: String, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    ConfirmDialog(title, R.string.auth_unbind_social_account_dialog_action, onConfirm, onDismiss)

/**
 * positiveText is a string resource id resolved here, while title is already a string so callers
 * can format it. onConfirm handles the positive button and onDismiss the dismiss request.
 */
@Composable
private fun ConfirmDialog(title: String, @StringRes positiveText: Int, onConfirm: () -> Unit, onDismiss: () -> Unit) =
    YmAlertDialog(
        title = title,
        positiveText = stringResource(positiveText),
        negativeText = stringResource(R.string.auth_dialog_cancel),
        positiveIsPrimary = true,
        onPositive = onConfirm,
        onDismissRequest = onDismiss,
    )
