/*
 * Stateless StepBase subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleStep extends StepBase {

    public static final SimpleStep INSTANCE = new SimpleStep();
}
