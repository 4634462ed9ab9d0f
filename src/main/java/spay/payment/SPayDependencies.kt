/*
 * Groups the repository and the data contract as a BaseUseCase, with no behaviour of its own.
 */
package spay.payment

internal class SPayDependencies(
    val sPayRepository: SPayRepository,
    val sPayDataContract: SessionMarker
) : BaseUseCase()
