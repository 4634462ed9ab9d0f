/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package spay.payment;

public interface BindingMarker {
}
