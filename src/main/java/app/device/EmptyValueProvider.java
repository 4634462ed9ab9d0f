/*
 * Supplies an empty string on every get call.
 */
package app.device;

public final class EmptyValueProvider implements ValueSupplier {

    @Override
    public final Object get() {
        return "";
    }
}
