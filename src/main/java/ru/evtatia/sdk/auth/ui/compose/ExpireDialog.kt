/*
 * Shows the expired-process alert. The title and button labels come from string resources, and the
 * body comes from ResourceMapper according to the process type.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.views.dialogs.YmAlertDialog

/** Tells that the process ran out of time: [onRestart] starts it again, [onDismiss] closes the dialog. */
@Composable
fun ExpireDialog(
    resourceMapper: ResourceMapper,
    processType: ProcessType,
    onRestart: () -> Unit,
    onDismiss: () -> Unit,
) {
    // positiveIsPrimary styles Restart as the main choice. Of the handlers, only onPositive and
    // onDismissRequest are wired here, to onRestart and onDismiss.
    YmAlertDialog(
        title = stringResource(R.string.auth_expire_dialog_title),
        text = resourceMapper.mapExpireText(processType),
        positiveText = stringResource(R.string.auth_expire_dialog_restart),
        negativeText = stringResource(R.string.auth_expire_dialog_cancel),
        positiveIsPrimary = true,
        onPositive = onRestart,
        onDismissRequest = onDismiss,
    )
}
