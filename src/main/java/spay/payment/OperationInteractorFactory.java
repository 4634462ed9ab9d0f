package spay.payment;

import y7.d;

public final class OperationInteractorFactory implements d {
    public final c8.a_2 operationProvider;
    public final MetricFacadeFactory factory;

    public OperationInteractorFactory(c8.a_2 operationProvider, MetricFacadeFactory factory) {
        this.operationProvider = operationProvider;
        this.factory = factory;
    }

    @Override // y7.d
    public final Object get() {
        // Each call resolves the operation before the metric facade and builds a new interactor.
        Operation operation = (Operation) this.operationProvider.get();
        MetricFacade metricFacade = (MetricFacade) this.factory.get();
        return new OperationInteractor(operation, metricFacade);
    }
}
