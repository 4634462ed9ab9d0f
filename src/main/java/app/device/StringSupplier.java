/*
 * One-method interface returning a String from get.
 */
package app.device;

public interface StringSupplier {
   String get();
}
