/*
 * Empty abstract base class; subclasses inherit no members or behavior from it.
 */
package spay.payment;

public abstract class AbstractMarker {
}
