package spay.payment;

/**
 * Memberless interface that serves only as a type for screen models.
 */
public interface ScreenModel {
}
