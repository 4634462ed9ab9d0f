package com.chartboost.sdk.impl

/**
 * An iframe resource identified by its URL.
 */
internal data class IFrameResource(val url: String?) : fj {

    /**
     * A null url appears as the text null.
     */
    override fun toString(): String {
        return "IFrameResource(url=$url)"
    }
}
