/*
 * Event carrying a one-time-password state and its timer time, with value equality over exactly
 * those two fields.
 */
package spay.payment

/**
 * Одноразовый пароль: состояние и время таймера
 */
class OneTimePassword(
    val state: OneTimePasswordState,
    val timerTime: Long,
) : BaseErrorEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OneTimePassword) return false

        if (state != other.state) return false
        if (timerTime != other.timerTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the state hash and timer hash with the 31 multiplier, so equal objects always
        // share a hash.
        var result = state.hashCode()
        result = 31 * result + timerTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "OneTimePassword(state=$state, timerTime=$timerTime)"
    }
}
