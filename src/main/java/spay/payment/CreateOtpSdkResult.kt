/*
 * Command carrying an OTP result; equality uses only the result, while hashCode and toString also
 * include the fixed 45000 timer value.
 */
package spay.payment

internal class CreateOtpSdkResult(val result: OtpResult) : BaseCommand() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOtpSdkResult) return false
        return result == other.result
    }

    // The timer time is fixed at 45000
    override fun hashCode(): Int = result.hashCode() * 31 + 45000L.hashCode()

    override fun toString(): String = "HandleCreateOtpSdkResult(result=$result, timerTime=45000)"
}
