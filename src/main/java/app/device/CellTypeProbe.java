/*
 * Reports the radio type of the first cell that the inherited readCells returns, such as "LTE".
 * When that list is empty, read throws a CollectorException instead of returning a value. The list
 * element is cast to CellInfoRecord, so readCells must supply records of that type.
 */
package app.device;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class CellTypeProbe extends CellInfoCollector3 {
    public CellTypeProbe(@NonNull Context context, @NonNull CacheStore cache, @Nullable SubscriptionCollector subscriptions, @NonNull CollectorLogger logger) {
        super(context, ProbeType.AgentSignalTypeCellular, cache, subscriptions, logger);
    }

    @NonNull
    @Override
    public final Serializable read() {
        final List<?> cells = readCells();
        if (cells.isEmpty())
            throw sneakyThrow(new CollectorException("Could not get the cell type of the network"));
        return ((CellInfoRecord) cells.get(0)).radioType;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // Erasure makes the cast a no-op, so the CollectorException escapes unwrapped even though
        // read declares no checked exception.
        throw (T) throwable;
    }
}
