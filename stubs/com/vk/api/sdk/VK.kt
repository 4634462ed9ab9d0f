// Stand-in for the VK ID SDK (a sign-in service, not served here): the members the app calls. Its
// sign-in (VkClientAuthLib.authorize) answers cancelled.
package com.vk.api.sdk

import android.content.Context

object VK {
    /** The app's VK id, from the integer resource `com_vk_sdk_AppId`; 0 when the app sets none. */
    fun getAppId(context: Context): Int {
        val id = context.resources.getIdentifier("com_vk_sdk_AppId", "integer", context.packageName)
        return if (id == 0) 0 else context.resources.getInteger(id)
    }
}
