/*
 * Empty abstract base for route singletons such as HiddenRoute and PendingRoute.
 */
package spay.payment;

public abstract class BaseRoute {
}
