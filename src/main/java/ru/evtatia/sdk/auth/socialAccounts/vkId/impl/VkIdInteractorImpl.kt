/*
 * Builds the VK ID SDK configuration from the app's own data and then signs in with it. initVkSdk
 * gathers the client secret from the repository, the launcher icon, the app label, the VK app id
 * and the version name, and returns them inside an Init action as VkIdSdkParameters. authorize
 * later passes those same parameters to VkClientAuthLib, so initVkSdk must succeed first. A
 * missing secret or icon ends initialization as Cancel, and a null authorization result also
 * becomes Cancel.
 */
package ru.evtatia.sdk.auth.socialAccounts.vkId.impl

import android.content.Context
import androidx.core.content.ContextCompat
import com.vk.api.sdk.VK
import com.vk.auth.main.VkClientAuthLib
import com.vk.auth.main.VkClientAuthLibConfig
import com.vk.auth.main.VkClientLibverifyInfo
import com.vk.auth.main.VkClientUiInfo
import com.vk.superapp.core.SuperappConfig
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkId
import ru.evtatia.sdk.auth.socialAccounts.vkId.domain.VkIdSdkParameters
import ru.evtatia.sdk.auth.socialAccounts.vkId.repository.VkIdRepository

internal class VkIdInteractorImpl(
    private val vkIdRepository: VkIdRepository,
) : VkIdInteractor {
    override suspend fun initVkSdk(context: Context): VkId.Action {
        // Without a client secret the auth model cannot be built, so nothing else is read.
        val clientSecretKey = vkIdRepository.getClientSecretKey() ?: return VkId.Action.Cancel
        val authModel = VkClientAuthLibConfig.AuthModelData(
            clientSecretKey = clientSecretKey,
            verifyInfo = VkClientLibverifyInfo.disabled(),
            isOAuthForGroups = true,
        )
        val nameRes = context.applicationInfo.labelRes
        // A label declared as a literal string has no resource id: it is loaded from the app info.
        val name = if (nameRes != 0) context.getString(nameRes) else context.applicationInfo.loadLabel(context.packageManager).toString()
        val uiInfo = VkClientUiInfo(
            icon = ContextCompat.getDrawable(context, R.mipmap.ic_launcher) ?: return VkId.Action.Cancel,
            title = name,
        )
        // Flags 0 asks for no extra package data; only versionName is used, and it becomes an
        // empty string when null.
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val appInfo = SuperappConfig.AppInfo(
            name = name,
            vkAppId = VK.getAppId(context).toString(),
            version = packageInfo?.versionName.orEmpty(),
        )
        return VkId.Action.Init(
            params = VkIdSdkParameters(
                clientAuthInfo = authModel,
                clientUiInfo = uiInfo,
                appInfo = appInfo,
            )
        )
    }

    /**
     * A non-null result becomes Success with its token and uuid; a null result is reported as
     * Cancel.
     */
    override suspend fun authorize(context: Context, params: VkIdSdkParameters): VkId.Action =
        VkClientAuthLib.authorize(context, params.clientAuthInfo, params.clientUiInfo, params.appInfo)
            ?.let { VkId.Action.Success(it.token, it.uuid) }
            ?: VkId.Action.Cancel
}
