/*
 * StateMarker implementation with no members, provided as a shared static INSTANCE.
 */
package spay.payment;

public final class DefaultStateMarker implements StateMarker {
    public static final DefaultStateMarker INSTANCE = new DefaultStateMarker();
}
