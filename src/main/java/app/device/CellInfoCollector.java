/*
 * Gathers the cells reported by TelephonyManager and keeps only those whose identity passes
 * validation. The manager is narrowed to the given subscription when its id is valid. Each raw
 * CellInfo is turned into a CellInfoRecord against one shared pair of clock readings, then
 * filtered by radio type.
 */
package app.device;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CellInfoCollector {
    @NonNull
    public final Context context;
    public final int subscriptionId;
    public PhoneStateMonitor listener;

    public CellInfoCollector(@NonNull Context context, int subscriptionId) {
        this.context = context;
        this.subscriptionId = subscriptionId;
    }

    @NonNull
    public final ArrayList<CellInfoRecord> collectCells() {
        final ArrayList<CellInfoRecord> processedCells = new ArrayList<>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With INVALID_SUBSCRIPTION_ID, the default manager is used unchanged.
        if (telephonyManager != null && subscriptionId != SubscriptionManager.INVALID_SUBSCRIPTION_ID) {
            telephonyManager = telephonyManager.createForSubscriptionId(subscriptionId);
        }
        if (telephonyManager != null) {
            // Both clocks are read once, before the loop, so every record is built against the
            // same reference instant.
            final long currentRealTime = SystemClock.elapsedRealtime();
            final long currentWallTime = System.currentTimeMillis();

            List<CellInfo> rawCells = getAllCells(telephonyManager);

            for (CellInfo rawCell : rawCells) {
                CellInfoRecord record = CellInfoRecord.fromCellInfo(rawCell, currentRealTime, currentWallTime);

                // Cells that fromCellInfo cannot convert come back as null and are skipped.
                if (record != null) {
                    boolean validated = false;
                    // Radio types not listed here fall to default, leave validated false, and are
                    // dropped.
                    switch (record.radioType) {
                        case "NR":
                        case "GSM":
                        case "LTE":
                        case "UMTS":
                        case "TD-SCDMA":
                            validated = CellIdentityValidator.isValid(record, true, true);
                            break;
                        case "CDMA":
                            // CDMA cells are accepted only with a value in 0..32767
                            int mccValue = -1;
                            final String mccString = record.mcc;
                            // Empty, null or non-numeric mcc text leaves -1, which fails the range
                            // check. For example, "310" gives 310 and is kept if isValid also
                            // passes, while "abc" is rejected.
                            try {
                                if (mccString != null && !mccString.isEmpty()) {
                                    mccValue = Integer.parseInt(mccString);
                                }
                            } catch (NumberFormatException ignore) {
                            }
                            validated = CellIdentityValidator.isValid(record, false, false)
                                    && mccValue >= 0 && mccValue <= 32767;
                            break;
                        default:
                            break;
                    }
                    if (validated) {
                        processedCells.add(record);
                    }
                }
            }
        }
        return processedCells;
    }

    @NonNull
    public List<CellInfo> getAllCells(@NonNull TelephonyManager mgr) {
        // getAllCellInfo can return null. An empty list stands in for it, so collectCells can
        // iterate without a null check.
        List<CellInfo> result = mgr.getAllCellInfo();
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }
}
