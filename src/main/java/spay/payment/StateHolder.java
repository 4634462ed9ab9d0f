package spay.payment;

/**
 * Immutable wrapper that holds one State in a final field set at construction.
 */
public final class StateHolder {

    public final State phase;

    public StateHolder(State phase) {
        this.phase = phase;
    }
}
