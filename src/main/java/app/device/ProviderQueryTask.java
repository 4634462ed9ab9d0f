/*
 * Queries the content provider at QueryOwner.URI, passing the owner's selection as the
 * selection-arguments parameter. It caches column 1 of the first row whose column 0 equals
 * KEY_COLUMN under the Provider probe type. Any failure is silently ignored.
 */
package app.device;

import android.database.Cursor;
import android.net.Uri;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class ProviderQueryTask extends BaseRunnable {
  public final QueryOwner owner;

  @Override
  public final void run() {
    Cursor cursor = null;

    try {
      cursor = this.owner.context.getContentResolver().query(Uri.parse(QueryOwner.URI),
        null, null, this.owner.selection, null);

      try {
        while (cursor != null && cursor.moveToNext()) {
          String columnName = cursor.getString(0);

          if (QueryOwner.KEY_COLUMN.equals(columnName)) {
            String value = cursor.getString(1);
            // A null column value is stored as null rather than wrapped in a CachedValue.
            this.owner.cacheStore.put(ProbeType.Provider,
              value != null ? new CachedValue(value) : null);

            // Returning at the first match still runs the finally block, which closes the cursor.
            return;
          }
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    } catch (Throwable ignored) {
    }
  }

  public ProviderQueryTask(QueryOwner queryOwner) {
    super();

    this.owner = queryOwner;
  }
}
