/*
 * Argument exception reporting a missing config, with a shared INSTANCE carrying a fixed message.
 */
package spay.payment;

public final class ConfigNullException extends IllegalArgumentException {

    public static final ConfigNullException INSTANCE = new ConfigNullException();

    public ConfigNullException() {
        super("Config is null");
    }
}
