/*
 * Declares an abstract base class with no members, so subclasses inherit nothing but the type.
 */
package app.device;

public abstract class SourceBase {
}
