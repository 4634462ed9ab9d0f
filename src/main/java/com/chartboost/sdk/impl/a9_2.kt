package com.chartboost.sdk.impl

/**
 * An iframe resource identified by its URL.
 */
internal data class a9_2(val a: String?) : fj {

    /**
     * Prints a as the url; a null a appears as the text null.
     */
    override fun toString(): String {
        return "IFrameResource(url=$a)"
    }
}
