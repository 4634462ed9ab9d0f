package spay.payment;

/**
 * Subtype of BaseMarker that declares no members of its own.
 */
public interface NavigationMarker extends BaseMarker {
}
