/*
 * Increments the shared EventCounter.count for every event FileObserver delivers on the given
 * file, whatever the event or path.
 */
package app.device;

import android.os.FileObserver;

import java.io.File;

public final class FileWriteObserver extends FileObserver {

    public FileWriteObserver(File file) {
        super(file, FileObserver.CREATE);
    }

    @Override
    public final void onEvent(int event, String path) {
        EventCounter.count.getAndIncrement();
    }
}
