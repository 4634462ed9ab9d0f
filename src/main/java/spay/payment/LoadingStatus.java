package spay.payment;

/**
 * Abstract with no members; what a LoadingState loads.
 */
public abstract class LoadingStatus {
}
