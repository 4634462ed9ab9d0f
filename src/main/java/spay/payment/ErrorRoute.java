/*
 * Declares ErrorRoute, a stateless BaseEvent exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class ErrorRoute extends BaseEvent {

    public static final ErrorRoute INSTANCE = new ErrorRoute();
}
