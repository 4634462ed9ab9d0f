/*
 * Empty abstract base class; it declares no fields or methods.
 */
package app.device;

public abstract class BaseProbe {
}
