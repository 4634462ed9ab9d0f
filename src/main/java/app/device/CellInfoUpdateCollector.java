/*
 * Lists the cells that a TelephonyManager knows: it first asks for a cell info update through a
 * DirectExecutor and a CellInfoSink, then returns getAllCellInfo, with an empty list in place of
 * null.
 */
package app.device;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public final class CellInfoUpdateCollector extends CellInfoCollector {
    public final DirectExecutor executor = new DirectExecutor();

    public CellInfoUpdateCollector(final Context context, final int subscriptionId) {
        super(context, subscriptionId);
    }

    @Override
    public final List<CellInfo> getAllCells(final TelephonyManager telephonyManager) {
        telephonyManager.requestCellInfoUpdate(executor, new CellInfoSink());
        final List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
        // getAllCellInfo may return null, and callers then get an empty mutable list they can
        // iterate.
        if (allCellInfo == null) {
            return new ArrayList<>();
        }
        return allCellInfo;
    }
}
