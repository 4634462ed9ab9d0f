/*
 * Declares EmptyRoute, a stateless BaseResult exposed through its INSTANCE singleton.
 */
package spay.payment;

public final class EmptyRoute extends BaseResult {

    public static final EmptyRoute INSTANCE = new EmptyRoute();
}
