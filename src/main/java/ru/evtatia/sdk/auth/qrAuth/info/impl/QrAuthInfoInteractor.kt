package ru.evtatia.sdk.auth.qrAuth.info.impl

import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfo

/**
 *
 *  qr_auth_info interface
 *
 */
interface QrAuthInfoInteractor {

    /**
     * Information on qr auth
     *
     * @param processId unique key
     *
     * @return qr auth action
     */
    suspend fun loadInfo(processId: String): QrAuthInfo.Action

    /**
     * Qr auth accept
     *
     * @param processId unique key
     *
     * @return qr auth action
     */
    suspend fun accept(processId: String): QrAuthInfo.Action
}
