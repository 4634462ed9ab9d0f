/*
 * Dagger factory that creates a new OperationInteractor on each get from an Operation and a
 * MetricFacade.
 */
package spay.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperationInteractorFactory implements Factory {
    public final Provider operationProvider;
    public final MetricFacadeFactory factory;

    public OperationInteractorFactory(Provider operationProvider, MetricFacadeFactory factory) {
        this.operationProvider = operationProvider;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        // The Operation is fetched before the MetricFacade, and each cast throws if its source
        // yields another type.
        Operation operation = (Operation) this.operationProvider.get();
        MetricFacade metricFacade = (MetricFacade) this.factory.get();
        return new OperationInteractor(operation, metricFacade);
    }
}
