package spay.payment;

/**
 * Single-method callback that receives an int result.
 */
public interface ResultListener {
    void onResult(int result);
}
