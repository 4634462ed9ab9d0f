/*
 * Keeps the single value passed to its constructor in a final field.
 */
package app.device;

public final class X4Holder {
  public final X4Value X4value;


  public X4Holder(X4Value value) {
    this.X4value = value;
  }
}
