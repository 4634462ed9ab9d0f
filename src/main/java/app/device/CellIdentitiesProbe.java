/*
 * Turns the cells returned by readCells into a ProbeResultList for the CellIdentities probe, with
 * one ProbeResult per cell. An empty cell list is reported as a CollectorException instead of an
 * empty result. Each item is cast to CellInfoRecord, and its fields are copied under fixed keys;
 * mcc and mnc are left out when null. Any Throwable, checked or not, leaves collect unchanged
 * through rethrow.
 */
package app.device;

import android.content.Context;

import java.io.Serializable;
import java.util.List;

import zone.bi.mobile.fingerprint.api.ProbeType;
import zone.bi.mobile.fingerprint.api.serialize.model.ProbeResult;
import zone.bi.mobile.fingerprint.api.serialize.model.ProbeResultList;

public final class CellIdentitiesProbe extends CellInfoCollector3 {

    public CellIdentitiesProbe(Context context, CacheStore cacheStore, SubscriptionCollector subscriptionCollector, CollectorLogger logger) {
        super(context, ProbeType.CellIdentities, cacheStore, subscriptionCollector, logger);
    }

    @Override
    public final Serializable collect() {
        try {
            List<SerializableItem> cells = readCells();
            // No cells means no cell identity could be read, so this fails instead of returning an
            // empty list.
            if (cells.isEmpty()) {
                throw new CollectorException("Could not get the cell ID of the network");
            }
            ProbeResultList probeResultList = new ProbeResultList(cells.size());
            for (SerializableItem item : cells) {
                ProbeResult probeResult = new ProbeResult();
                // Every item must be a CellInfoRecord. Any other type throws ClassCastException,
                // which the catch below passes on.
                CellInfoRecord cellInfoRecord = (CellInfoRecord) item;
                probeResult.put("type", cellInfoRecord.radioType);
                probeResult.put("", cellInfoRecord.cellId);
                probeResult.put("", cellInfoRecord.areaCode);
                if (cellInfoRecord.mcc != null) {
                    probeResult.put("", cellInfoRecord.mcc);
                }
                if (cellInfoRecord.mnc != null) {
                    probeResult.put("", cellInfoRecord.mnc);
                }
                probeResult.put("time", cellInfoRecord.timestamp);
                probeResult.put("serving", cellInfoRecord.connectionStatus);
                probeResult.put("level", cellInfoRecord.signalLevel);
                probeResult.put("", cellInfoRecord.signalDbm);
                probeResultList.add(probeResult);
            }
            return probeResultList;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
