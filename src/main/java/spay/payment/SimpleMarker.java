/*
 * Stateless ExtendedMarker implementation with one shared INSTANCE and no methods.
 */
package spay.payment;

public final class SimpleMarker implements ExtendedMarker {

    public static final SimpleMarker INSTANCE = new SimpleMarker();
}
