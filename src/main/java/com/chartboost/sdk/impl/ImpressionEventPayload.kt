package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation

/**
 * An event payload for an impression.
 */
internal data class ImpressionEventPayload(
    val auctionId: String,
    val impressionIds: List<String>,
    val errorString: String? = null,
    val errorCode: String? = null,
    val errorConstant: String? = null,
    val errorCauseDescription: String? = null,
    override val mediation: Mediation?
) : i2_2(), zb_2 {

    override fun b(): Map<String, String> {
        // Joins errorString and errorCauseDescription with one space when both are non-empty, e.g.
        // "timeout" and "no fill" give "timeout no fill"; otherwise uses whichever is non-empty,
        // else "".
        val errorMessage =
            if (!errorString.isNullOrEmpty() && !errorCauseDescription.isNullOrEmpty()) {
                "$errorString $errorCauseDescription"
            } else if (!errorString.isNullOrEmpty()) {
                errorString
            } else if (!errorCauseDescription.isNullOrEmpty()) {
                errorCauseDescription
            } else {
                ""
            }

        // Null errorCode or errorConstant become "". Entries from ac_2.a go in last and replace any
        // key of the same name.
        return mutableMapOf<String, String>(
            "CB_ERROR" to errorMessage,
            "CB_ERROR_CODE" to (errorCode ?: ""),
            "CB_ERROR_CONSTANT" to (errorConstant ?: "")
        ).apply { putAll(ac_2.a(this@ImpressionEventPayload)) }
    }

    override fun toString(): String {
        return "ImpressionEventPayload(auctionId=$auctionId, impressionIds=$impressionIds, " +
            "errorString=$errorString, errorCode=$errorCode, errorConstant=$errorConstant, " +
            "errorCauseDescription=$errorCauseDescription, mediation=$mediation)"
    }
}
