package spay.payment;

/**
 * Contract for components that take in events and evaluate expressions to values.
 */
public interface EventHandler {
    void handleEvent(Event event);

    Object evaluate(Expression expression);
}
