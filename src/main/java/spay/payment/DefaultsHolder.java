/*
 * Interface that exposes DefaultValues.INSTANCE as a constant to implementing types.
 */
package spay.payment;

public interface DefaultsHolder {

    DefaultValues DEFAULT_CONFIG = DefaultValues.INSTANCE;
}
