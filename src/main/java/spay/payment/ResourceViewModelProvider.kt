/*
 * Dagger factory that builds a new ResourceViewModelImpl on every get() from the string resolver
 * and common repository its two providers supply.
 */
package spay.payment

import dagger.internal.Factory
import dagger.internal.Preconditions

class ResourceViewModelProvider(
    val resourceManagerProvider: ResourceManagerFactory,
    val commonRepositoryProvider: CommonRepositoryFactory,
) : Factory<ResourceViewModel> {

    override fun get(): ResourceViewModel {
        val resourceManager = resourceManagerProvider.get() as StringResolver
        val commonRepository = commonRepositoryProvider.get() as CommonRepository
        // Throws if the built instance is null, keeping Dagger's non-null contract for provided
        // values.
        return Preconditions.checkNotNullFromProvides(
            ResourceViewModelImpl(resourceManager, commonRepository)
        )
    }
}
