/*
 * One-method interface returning an untyped Object from get.
 */
package app.device;

public interface ValueSupplier {
  Object get();
}
