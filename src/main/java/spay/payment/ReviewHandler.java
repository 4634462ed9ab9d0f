/*
 * Memberless sub-interface of FeatureEvent.
 */
package spay.payment;

public interface ReviewHandler extends FeatureEvent {
}
