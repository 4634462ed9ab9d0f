package com.chartboost.sdk.impl

import com.chartboost.sdk.Mediation

/**
 * An event payload for an impression.
 */
internal data class aa_2(
    val b: String,
    val c: List<String>,
    val d: String? = null,
    val e: String? = null,
    val f: String? = null,
    val g: String? = null,
    override val mediation: Mediation?
) : i2_2(), zb_2 {

    override fun b(): Map<String, String> {
        val errorString = d
        val errorCauseDescription = g
        // Joins d and g with one space when both are non-empty, e.g. "timeout" and "no fill" give
        // "timeout no fill"; otherwise uses whichever is non-empty, else "".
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

        // Null e or f become "". Entries from ac_2.a go in last and replace any key of the same
        // name.
        return mutableMapOf<String, String>(
            "CB_ERROR" to errorMessage,
            "CB_ERROR_CODE" to (e ?: ""),
            "CB_ERROR_CONSTANT" to (f ?: "")
        ).apply { putAll(ac_2.a(this@aa_2)) }
    }

    override fun toString(): String {
        return "ImpressionEventPayload(auctionId=$b, impressionIds=$c, errorString=$d, errorCode=$e, " +
            "errorConstant=$f, errorCauseDescription=$g, mediation=$mediation)"
    }
}
