/*
 * Enumerates the two initiators, system or user, that can act as a feature trigger.
 */
package spay.payment;

public enum ActionInitiator implements FeatureTrigger {
    BY_SYSTEM,
    BY_USER;
}
