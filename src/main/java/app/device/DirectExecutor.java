package app.device;

import java.util.concurrent.Executor;

/**
 * Görevi çağıran iş parçacığında çalıştırır; NullPointerException oluşursa
 * sessizce yutar.
 */
public final class DirectExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        try {
            // Runs on the calling thread; only NullPointerException is swallowed, other exceptions
            // reach the caller.
            command.run();
        } catch (NullPointerException ignored) {
        }
    }
}
