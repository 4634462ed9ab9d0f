/*
 * Context helpers that open the dialer, an email client or an app store page, find the hosting
 * activity and check whether a package is installed. The launch helpers start activities through
 * safedkStartActivity. When no activity handles the intent, they report an error notice on the
 * given channel instead of throwing. They suspend only to send that notice.
 */
package ru.evtatia.sdk.auth.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.safedk.android.utils.Logger
import java.net.URLEncoder
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.logging.Log

internal suspend fun Context.callPhone(phoneNumber: String, notices: Channel<Notice>) {
    try {
        // ACTION_DIAL only pre-fills the number in the dialer, so no call permission is required.
        safedkStartActivity(
            this,
            Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
        )
    } catch (exception: ActivityNotFoundException) {
        val message = getString(R.string.auth_error_no_dialer)
        notices.send(Notice.error(message))
    }
}

internal fun Context.findActivity(): Activity? {
    // Unwraps ContextWrapper layers recursively until an Activity appears. A chain that ends in a
    // plain non-wrapper context yields null.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.findActivity()
        else -> null
    }
}

internal fun Context.isAppInstalled(applicationPackage: String): Boolean {
    // Flag 0 asks for no extra package data. A missing package throws NameNotFoundException, which
    // maps to false.
    return try {
        packageManager.getPackageInfo(applicationPackage, 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

internal suspend fun Context.sendEmail(
    email: String,
    subject: String? = null,
    text: String? = null,
    notices: Channel<Notice>
) {
    try {
        // Each present part is URL-encoded. A null subject or text is left out entirely.
        val subjectPart = subject?.sendEmailEncode()?.let { "subject=$it" }
        val bodyPart = text?.sendEmailEncode()?.let { "body=$it" }

        val uri = "mailto:${email}" + listOfNotNull(subjectPart, bodyPart)
            .joinToString(separator = "&", prefix = "?")

        safedkStartActivity(this, Intent(Intent.ACTION_SENDTO, Uri.parse(uri)))
    } catch (exception: ActivityNotFoundException) {
        val message = getString(R.string.auth_error_no_email_client)
        notices.send(Notice.error(message))
    }
}

private fun String.sendEmailEncode(): String {
    // URLEncoder uses form encoding and turns spaces into '+', which mail clients would show
    // literally, so they become %20. A literal plus is already encoded as %2B and is unaffected.
    return URLEncoder.encode(this, "UTF-8").replace("+", "%20")
}

internal suspend fun Context.goToStore(packageName: String, notices: Channel<Notice>) {
    try {
        safedkStartActivity(
            this,
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        )
    } catch (exception: ActivityNotFoundException) {
        Log.error(this.javaClass.name, "activity for market:// not found", exception)
        try {
            safedkStartActivity(
                this,
                Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=$packageName"))
            )
        } catch (exception: ActivityNotFoundException) {
            Log.error(this.javaClass.name, "activity for appmarket:// not found", exception)
            val message = getString(R.string.auth_error_no_app_market)
            noticeError(notices, message)
        }
    } catch (exception: IllegalStateException) {
        Log.error(this.javaClass.name, "error", exception)
    }
}

// Logs the call before starting the activity; a null intent is ignored.
fun safedkStartActivity(context: Context, intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    if (intent == null) {
        return
    }
    context.startActivity(intent)
}

/** Where the SBER ID sign-in returns to the app (`auth_sber_id_return_url`); null when the app sets none. */
internal fun Context.getSberIdReturnUrl(): String? = getString(R.string.auth_sber_id_return_url).ifBlank { null }
