package app.device;

/**
 * Application-wide singleton storage for core service references.
 */
public abstract class GlobalHolder {
    /**
     * Both fields start as null and are plain statics with no volatile or locking.
     */
    public static FallbackComponent fallback;
    public static NativeInitializer primary;
}
