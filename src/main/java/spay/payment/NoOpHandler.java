package spay.payment;

/**
 * Handler that ignores every event and evaluates any expression, null included, to Boolean.TRUE.
 */
public final class NoOpHandler implements EventHandler {

    @Override // spay.payment.EventHandler
    public void handleEvent(Event event) {
    }

    @Override // spay.payment.EventHandler
    public Object evaluate(Expression expression) {
        return Boolean.TRUE;
    }
}
