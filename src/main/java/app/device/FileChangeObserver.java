/*
 * Counts file creations in one watched path. Each CREATE event increments the shared
 * EventCounter.eventCount, ignoring the event code and the file name.
 */
package app.device;

import android.os.FileObserver;

/**
 * İzlenen yolda dosya oluşturulduğunda olay sayacını artırır.
 */
public final class FileChangeObserver extends FileObserver {
    public FileChangeObserver(String path) {
        super(path, FileObserver.CREATE);
    }

    @Override
    public final void onEvent(int event, String filename) {
        EventCounter.eventCount.getAndIncrement();
    }
}
