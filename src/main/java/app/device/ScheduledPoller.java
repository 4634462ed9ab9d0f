/*
 * Groups the executor, the deadline, the tick and timeout callbacks, and the PollTask built around
 * this instance, so they can be torn down together.
 */
package app.device;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Basit bir zamanlayıcı: sabit aralıklarla Runnable çalıştırır.
 */
public final class ScheduledPoller {
    public ScheduledExecutorService executor;
    public long deadline;
    public Runnable onTick;
    public Runnable onTimeout;
    public final PollTask task = new PollTask(this);

    /**
     * Synchronized and repeatable: a second call finds executor null and only clears the callbacks
     * again. shutdownNow also interrupts a running tick.
     */
    public final synchronized void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        onTick = null;
        onTimeout = null;
    }
}
