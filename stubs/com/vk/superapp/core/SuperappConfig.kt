// Stand-in for the VK ID SDK's app description (not served here).
package com.vk.superapp.core

class SuperappConfig {
    /** The app as VK knows it: its [name], VK id and [version]. */
    data class AppInfo(val name: String, val vkAppId: String, val version: String)
}
