/*
 * Formats a string resource with the given arguments by resolving a ResourceText against the held
 * context.
 */
package spay.payment

import android.content.Context

class StringResolver(val context: Context) {

    fun formatString(resId: Int, vararg args: Any): String {
        return ResourceText(resId, args.toList()).resolveText(context)
    }

}
