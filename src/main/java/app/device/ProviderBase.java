/*
 * An empty abstract class with no members, usable only as a supertype.
 */
package app.device;

public abstract class ProviderBase {
}
