/*
 * Interface with no methods; it marks types without adding behavior.
 */
package spay.payment;

public interface OptionMarker {
}
