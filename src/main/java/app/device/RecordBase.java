/*
 * Declares an abstract base class with no fields or methods of its own.
 */
package app.device;

public abstract class RecordBase {
}
