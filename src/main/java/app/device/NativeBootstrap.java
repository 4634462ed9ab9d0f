/*
 * Runs one string decode when the class first loads.
 */
package app.device;

public final class NativeBootstrap {
    static {
        StringDecoder.getString(new byte[0]);
    }
}
