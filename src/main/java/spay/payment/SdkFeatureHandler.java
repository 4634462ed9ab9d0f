/*
 * Feature handler that does nothing on events and reports Boolean.TRUE for any trigger.
 */
package spay.payment;

public final class SdkFeatureHandler implements EventHandler {

    @Override
    public final void handleEvent(FeatureEvent event) {
    }

    @Override
    public final Object evaluate(FeatureTrigger trigger) {
        return Boolean.TRUE;
    }
}
