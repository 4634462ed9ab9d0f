/*
 * Stateless ModeBase subclass, exposed as one shared INSTANCE.
 */
package spay.payment;

public final class SimpleMode extends ModeBase {

    public static final SimpleMode INSTANCE = new SimpleMode();
}
