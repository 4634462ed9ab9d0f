/*
 * Feature handler that ignores events and evaluates every trigger to Boolean.TRUE.
 */
package spay.payment;

public final class HelperBnplFeatureHandlerImpl implements EventHandler {

    @Override
    public final void handleEvent(FeatureEvent event) {
    }

    @Override
    public final Object evaluate(FeatureTrigger trigger) {
        return Boolean.TRUE;
    }

    @Override
    public final String toString() {
        // Reports the config flag as the constant true, matching what evaluate returns.
        return "HelperBnplFeatureHandlerImpl(isHelperBnplEnabledByConfig=" + true + ")";
    }

}
