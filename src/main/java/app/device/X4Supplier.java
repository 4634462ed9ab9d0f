/*
 * Returns the value given at construction, unchanged, on every get call.
 */
package app.device;

public final class X4Supplier implements ValueSupplier{
  public final X4Value X4value;

  @Override
  public final Object get() {
    return X4value;
  }

    public X4Supplier(final X4Value value){
    this.X4value = value ;
  }

}
