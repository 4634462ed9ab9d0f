/*
 * Issues ad network requests through B2 and adds per-type URL overrides and failure metrics.
 * issueRequest first rewrites the URL through modifyUrl, logs it and delegates to the base class.
 * It then reports a non-successful response or a thrown error to grapheneLite, using the rewritten
 * request. configsSetting decides both the URL overrides and the optional app id and country
 * dimensions.
 */
package com.belrorix.adkit.network

import androidx.annotation.VisibleForTesting

import com.belrorix.adkit.config.AdKitConfigsSetting
import com.belrorix.adkit.internal.B2
import com.belrorix.adkit.internal.C2
import com.belrorix.adkit.internal.Dc
import com.belrorix.adkit.internal.Em
import com.belrorix.adkit.internal.F2
import com.belrorix.adkit.internal.Fc
import com.belrorix.adkit.internal.L9
import com.belrorix.adkit.internal.S0
import com.belrorix.adkit.internal.T0
import com.belrorix.adkit.internal.Uk
import com.belrorix.adkit.internal.Vk
import com.belrorix.adkit.internal.Zk
import com.belrorix.adkit.internal.ak
import com.belrorix.adkit.internal.d8_2
import com.belrorix.adkit.internal.j0_2
import com.belrorix.adkit.internal.ld
import com.belrorix.adkit.internal.ln
import com.belrorix.adkit.internal.mn
import com.belrorix.adkit.internal.y2_2
import com.belrorix.adkit.internal.z2_2
import com.belrorix.adkit.metric.AdKitMetrics

import u8.e0_2

/**
 * The first eight parameters go straight to B2. configsSetting, deviceInfoSupplierApi and
 * grapheneLite serve the URL overrides and the metric dimensions.
 */
internal class AdKitHttpClient(
    requestExecutor: ak<T0>,
    requestLogger: j0_2,
    responseDecoder: ak<Dc>,
    requestRetryPolicy: z2_2,
    networkQueuePicker: S0,
    networkTaskFactory: y2_2,
    scheduler: F2,
    private val logger: C2,
    private val configsSetting: AdKitConfigsSetting,
    private val deviceInfoSupplierApi: L9,
    private val grapheneLite: Fc
) : B2(
    requestExecutor,
    requestLogger,
    responseDecoder,
    requestRetryPolicy,
    networkQueuePicker,
    networkTaskFactory,
    scheduler,
    logger
) {
    /**
     * Returns the given request unchanged, whatever the message type, error or attempt number.
     */
    override fun retry(messageType: Vk, error: Uk, attemptNumber: Int, request: Em<Zk<e0_2>>): Em<Zk<e0_2>> {
        return request
    }

    @VisibleForTesting(otherwise = 2)
    public fun modifyUrl(request: ln): ln {
        var url = request.g()
        // Each of INIT, AD, TRACK and REGISTER swaps in its cof URL only when its own
        // shouldOverride flag is true. For example, AD with serve override on uses cofServeUrl.
        // Any other type, or a false flag, keeps request.g().
        when (request.e()) {
            Vk.INIT -> if (configsSetting.shouldOverrideInitUrl()) url = configsSetting.cofInitUrl
            Vk.AD -> if (configsSetting.shouldOverrideServeUrl()) url = configsSetting.cofServeUrl
            Vk.TRACK -> if (configsSetting.shouldOverrideTrackUrl()) url = configsSetting.cofTrackUrl
            Vk.REGISTER -> if (configsSetting.shouldOverrideRegisterUrl()) url = configsSetting.cofRegisterUrl
            else -> {}
        }
        // Copies the request with only the url replaced
        return ln.a(request, null, url, null, null, null, 0L, null, 125, null)
    }

    private fun logSnapAdsResponse(request: ln, response: mn) {
        // The metric is sent only when response.f() is false. The status code comes from
        // response.a(), and a message is added only when d() is non-null.
        if (!response.f()) {
            var event =
                AdKitMetrics.ADKIT_REQUEST_FAIL.withDimensions("request_type", request.e())
                    .a("status_code", response.a().toString())
            if (response.d() != null) {
                event = event.a("message", response.d().toString())
            }
            if (configsSetting.cofEnabledLogAppId) {
                val appId = configsSetting.appId
                // An empty app id is reported as "unknown" rather than as an empty dimension.
                event = event.a("app_id", if (appId.isEmpty()) "unknown" else appId)
            }
            if (configsSetting.shouldLogCountry()) {
                event = event.a("country", deviceInfoSupplierApi.getLocaleCountryCode())
            }
            Fc.a_2.a(grapheneLite, event, 0, 2, null)
        }
    }

    private fun logRequestError(request: ln, e: Throwable) {
        val ld = e as? ld
        // The status code is taken from the exception only when it is an ld; any other throwable
        // reports 0.
        val code = ld?.a() ?: 0
        val errorMsg = getErrorMsg(e)
        try {
            var event =
                AdKitMetrics.ADKIT_REQUEST_ERROR.withDimensions("request_type", request.e())
                    .a("status_code", code.toString()).a("message", errorMsg)
                    .a("exception", e.javaClass.simpleName)
            if (configsSetting.cofEnabledLogAppId) {
                val appId = configsSetting.appId
                event = event.a("app_id", if (appId.isEmpty()) "unknown" else appId)
            }
            if (configsSetting.shouldLogCountry()) {
                event = event.a("country", deviceInfoSupplierApi.getLocaleCountryCode())
            }
            Fc.a_2.a(grapheneLite, event, 0, 2, null)
        } catch (e2: Exception) {
        }
    }

    override fun issueRequest(request: ln, attemptNumber: Int): Em<mn> {
        // The rewritten request is used for the log line, the base call and both callbacks, so the
        // metrics describe the URL actually requested.
        val modRequest = modifyUrl(request)
        logger.ads("SnapAdKit", "SnapAdKit making request to url " + modRequest.g())
        return super.issueRequest(modRequest, attemptNumber).c(
            d8_2<mn> { response ->
                logSnapAdsResponse(
                    modRequest,
                    response
                )
            }).a(
            d8_2<Throwable> { th -> logRequestError(modRequest, th) }
        )
    }
}
