/*
 * Collects cell info records for each subscription id from SubscriptionIdSource. A separate
 * collector from CollectorFactory handles each id, and the results are merged into one list in
 * first-seen order.
 */
package app.device;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class SubscriptionCollector {
  public final Context context;

  public final ArrayList<SerializableItem> collect() {
    Collector collector;
    ArrayList<SerializableItem> records;
    ArrayList<SerializableItem> merged = new ArrayList<>();
    Iterator<Integer> iterator = new SubscriptionIdSource(this.context).getIds()
      .iterator();

    while (iterator.hasNext()) {
      collector = CollectorFactory.create(this.context, iterator.next());
      records = collector.collect();
      Iterator<SerializableItem> it = records.iterator();
      while (it.hasNext()) {
        SerializableItem next = it.next();

        // contains uses equals, so a record reported under two subscriptions appears once; records
        // whose status is None are dropped.
        if (!merged.contains(next) && ((CellInfoRecord) next).connectionStatus != ConnectionStatus.None) {
          merged.add(next);
        }
      }
    }

    return merged;
  }

  public SubscriptionCollector(Context context) {
    this.context = context;
  }
}
