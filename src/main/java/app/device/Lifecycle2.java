/*
 * Declares a start and a stop operation for implementers, with no state of its own.
 */
package app.device;

public interface Lifecycle2 {
    void start();

    void stop();
}
