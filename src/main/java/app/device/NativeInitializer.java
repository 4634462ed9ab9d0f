/*
 * Calls the native library loader once, when the class first loads.
 */
package app.device;

public final class NativeInitializer {
    static {
        NativeLibLoader.load(new byte[0]);
    }
}
