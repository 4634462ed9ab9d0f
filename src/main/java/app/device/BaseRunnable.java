/*
 * Abstract Runnable that adds nothing; subclasses must supply run.
 */
package app.device;

public abstract class BaseRunnable implements Runnable {

}
