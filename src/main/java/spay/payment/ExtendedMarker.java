/*
 * Marker interface extending BaseMarker with no added methods; SimpleMarker implements it.
 */
package spay.payment;

public interface ExtendedMarker extends BaseMarker {
}
