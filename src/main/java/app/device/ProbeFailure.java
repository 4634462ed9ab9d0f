/*
 * Wraps a probe error as an ApiException. The message-only form passes fixed extra arguments, and
 * the other form keeps the cause.
 */
package app.device;

import androidx.annotation.NonNull;

public final class ProbeFailure extends ApiException {

    public ProbeFailure(@NonNull String detailMessage) {
        super(detailMessage, "", -1);
    }

    public ProbeFailure(@NonNull String detailMessage, @NonNull Throwable throwable) {
        super(detailMessage, throwable);
    }
}
