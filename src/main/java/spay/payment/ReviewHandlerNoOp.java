/*
 * ReviewHandler implementation with no members, provided as a shared static INSTANCE.
 */
package spay.payment;

public final class ReviewHandlerNoOp implements ReviewHandler {
    public static final ReviewHandlerNoOp INSTANCE = new ReviewHandlerNoOp();
}
