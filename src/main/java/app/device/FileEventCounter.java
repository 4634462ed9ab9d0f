/*
 * Watches one path for file creation events and increments a shared static counter for each event
 * it receives.
 */
package app.device;

import android.os.FileObserver;

import java.io.File;

public final class FileEventCounter extends FileObserver {

    public FileEventCounter(final File path) {
        super(path, CREATE);
    }

    @Override
    public final void onEvent(final int event, final String path) {
        EventCounter.count.getAndIncrement();
    }
}
