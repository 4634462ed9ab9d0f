/*
 * Starts RedirectActivity with a view intent on a fixed custom-scheme URI each time it is invoked;
 * the string argument is not used.
 */
package spay.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import spay.sdk.RedirectActivity

class RedirectLauncher(private val context: Context) : (String) -> Unit {

    override fun invoke(value: String) {
        val uri = Uri.parse("spaysdk://payment")
        val intent = Intent(Intent.ACTION_VIEW, uri, context, RedirectActivity::class.java)
        context.startActivity(intent)
    }
}
