/*
 * Stateless AbstractBaseModel subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleModel extends AbstractBaseModel {

    public static final SimpleModel INSTANCE = new SimpleModel();
}
