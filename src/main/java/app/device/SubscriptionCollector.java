package app.device;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class SubscriptionCollector {
  public final Context context;

  /**
   * Merges records from every subscription id, keeping the first-seen order. Equal records are
   * added once, and records with ConnectionStatus.None are dropped. Each item must be a
   * CellInfoRecord or the cast throws.
   */
  public final ArrayList<SerializableItem> collect() {
    Collector collector;
    ArrayList<SerializableItem> ssCellInfoRecords;
    ArrayList<SerializableItem> ssCellInfoRecords2 = new ArrayList<>();
    Context context = this.context;
    Iterator<Integer> iterator = new SubscriptionIdSource(context).getIds()
      .iterator();

    while (iterator.hasNext()) {
      collector = CollectorFactory.create(this.context, iterator.next());
      ssCellInfoRecords = collector.collect();
      Iterator<SerializableItem> it = ssCellInfoRecords.iterator();
      while (it.hasNext()) {
        SerializableItem next = it.next();

        if (!ssCellInfoRecords2.contains(next) && ((CellInfoRecord) next).connectionStatus != ConnectionStatus.None) {
          ssCellInfoRecords2.add(next);
        }
      }
    }

    return ssCellInfoRecords2;
  }

  public SubscriptionCollector(Context context) {
    this.context = context;
  }
}
