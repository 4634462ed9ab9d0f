package app.device;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Gelen hücre bilgisini yok sayan geri çağırım.
 */
public final class CellInfoSink extends TelephonyManager.CellInfoCallback {
    /**
     * Every delivered list is discarded; no state is kept.
     */
    @Override
    public final void onCellInfo(List<CellInfo> cellInfo) { }
}
