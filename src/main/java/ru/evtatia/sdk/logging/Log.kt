package ru.evtatia.sdk.logging

/** The SDK's log: writes to Android's log. */
object Log {
    fun error(tag: String, message: String, throwable: Throwable? = null) {
        android.util.Log.e(tag, message, throwable)
    }
}
