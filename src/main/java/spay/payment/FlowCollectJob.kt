/*
 * Suspends while collecting the flow into a ContractCollector built from contract and handler.
 */
package spay.payment

import kotlinx.coroutines.flow.Flow

internal suspend fun FlowCollectJob(
    flow: Flow<*>,
    contract: Contract,
    handler: ContractHandler,
) {
    flow.collect(ContractCollector(contract, handler))
}
