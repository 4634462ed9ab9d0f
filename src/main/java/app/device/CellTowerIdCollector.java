/*
 * Reports, as text under the CellTowerId probe, the cell ID of the first record that the
 * CellInfoCollector3 base reads. An empty record list becomes a CollectorException.
 */
package app.device;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import zone.bi.mobile.fingerprint.api.ProbeType;

/**
 * Hücre kulesi kimliğini döndürür.
 */
public final class CellTowerIdCollector extends CellInfoCollector3 {
    public CellTowerIdCollector(Context context, CacheStore cache, SubscriptionCollector subscriptionCollector,
                                CollectorLogger logger) {
        super(context, ProbeType.CellTowerId, cache, subscriptionCollector, logger);
    }

    @Override
    public final Serializable loadData() {
        try {
            List cells = readCells();
            if (cells.isEmpty()) {
                throw new CollectorException("Could not get the cell ID of the network");
            }
            // Only the first record counts; any later records are ignored.
            return String.valueOf(((CellInfoRecord) cells.get(0)).cellId);
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    // Denetlenen istisnayı bildirmeden yeniden fırlatır.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure lets any throwable, checked ones included, escape without a throws clause.
        throw (T) thrown;
    }

}
