/*
 * Carries a loading status as a BaseErrorEvent, printing itself as Loading rather than by its
 * class name.
 */
package spay.payment

internal data class LoadingState(
    val loadingStatus: LoadingStatus
) : BaseErrorEvent() {

    override fun toString(): String = "Loading(loadingStatus=$loadingStatus)"
}
