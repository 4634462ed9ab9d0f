/*
 * Writes the message to OkHttp's platform log unless the logger settings disable logging.
 */
package spay.payment

import okhttp3.internal.platform.Platform

internal fun LogIfDisabledAction(config: LoggerConfig, call: String) {
    if (!(config.settings as LogSettings).loggingDisabled) {
        Platform.get().log(call)
    }
}
