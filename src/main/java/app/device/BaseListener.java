/*
 * Declares an empty abstract class; subclasses gain nothing from it.
 */
package app.device;

public abstract class BaseListener {
}
