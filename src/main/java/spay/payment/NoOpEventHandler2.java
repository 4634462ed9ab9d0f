/*
 * EventHandler that discards all events and always evaluates any action, null included, to TRUE.
 */
package spay.payment;

public final class NoOpEventHandler2 implements EventHandler {
    @Override // spay.payment.EventHandler
    public final void handleEvent(FlowEvent flowEvent) {
    }

    @Override // spay.payment.EventHandler
    public final Object evaluate(Action action) {
        return Boolean.TRUE;
    }
}
