/*
 * Memberless interface for result values that ResultTextCollector turns into message text.
 */
package spay.payment;

public interface ResultMarker {

}
