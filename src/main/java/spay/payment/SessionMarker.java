/*
 * Empty interface used as the cast type for injected session values.
 */
package spay.payment;

public interface SessionMarker {
}
