/*
 * Counts file creation events in the watched directory by incrementing the shared static
 * EventCounter on every callback.
 */
package app.device;

import android.os.FileObserver;

public final class FileEventObserver extends FileObserver {
  @Override
  public final void onEvent(int event, String path) {
    EventCounter.count.getAndIncrement();
  }

  public FileEventObserver(String dataDirectory) {
    super(dataDirectory, FileObserver.CREATE);
  }
}
