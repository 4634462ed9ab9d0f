package app.device;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

public final class CellInfoCollector2 extends CellInfoCollector {
    public final DirectExecutor listener2 = new DirectExecutor();

    public CellInfoCollector2(final Context context, final int readTimeouts) {
        super(context, readTimeouts);
    }

    @Override
    public final List<CellInfo> getAllCells(final TelephonyManager telephonyManager) {
        telephonyManager.requestCellInfoUpdate(listener2, new CellInfoSink());
        final List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
        if (allCellInfo == null) {
            return new ArrayList<>();
        }
        return allCellInfo;
    }
}
