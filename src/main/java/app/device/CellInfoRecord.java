/*
 * Holds one normalized snapshot of a visible cell: radio type, cell id, area code, operator codes,
 * wall-clock time, serving status and signal. fromCellInfo works out the timestamp and serving
 * status once, then hands off to a per-technology factory. That factory reads the platform
 * identity, masks numeric ids to their field width, and turns the platform's Integer.MAX_VALUE
 * "unavailable" marker into -1 or null. Equality uses only radio type, cell id and area code, so
 * repeated readings of one cell compare equal.
 */
package app.device;

import android.os.Build;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityTdscdma;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoTdscdma;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class CellInfoRecord implements SerializableItem {

    /**
     * The factories below set this to GSM, LTE, CDMA, UMTS, NR or TD-SCDMA. equals calls its
     * equals method, so it must not be null.
     */
    public final String radioType;

    /**
     * Masked cell identity, or -1 when the platform reports it unavailable. It is a long so the
     * 36-bit NR id fits.
     */
    public final long cellId;

    /**
     * Location, tracking or network area code after masking, or -1 when unavailable.
     */
    public final int areaCode;

    /**
     * Null when unavailable. For CDMA records it holds the system id instead.
     */
    public final String mcc;

    /**
     * Null when unavailable; fromCdma always passes null here.
     */
    public final String mnc;

    /**
     * Wall-clock milliseconds worked out in fromCellInfo, not the platform's boot-relative
     * nanoseconds.
     */
    public final long timestamp;

    public final ConnectionStatus connectionStatus;

    /**
     * Platform signal level exactly as returned by getLevel.
     */
    public final int signalLevel;

    /**
     * Signal strength in dBm after validDbm, so 0 means the reading was out of range.
     */
    public final int signalDbm;

    public CellInfoRecord(String radioType, long cellId, int areaCode, String mcc, String mnc, long timestamp, ConnectionStatus cellConnectionStatus, int signalLevel, int signalDbm) {
        this.radioType = radioType;
        this.cellId = cellId;
        this.areaCode = areaCode;
        this.mcc = mcc;
        this.mnc = mnc;
        this.timestamp = timestamp;
        this.connectionStatus = cellConnectionStatus;
        this.signalLevel = signalLevel;
        this.signalDbm = signalDbm;
    }

    // Keeps only plausible dBm readings, otherwise 0.
    public static int validDbm(int dbm) {
        // The kept range is -150 to -1 inclusive: -85 stays -85, while -200 and 0 both become 0.
        if (dbm < -150 || dbm > -1) {
             return 0;
         }
        return dbm;
    }

    // Integer.MAX_VALUE marks an unavailable value and yields -1.
    public static int maskedValue(ValueGetter supplier, int mask) {
        // The supplier result is cast to Integer, so any other type throws ClassCastException.
        int value = (Integer) supplier.get();
        // Masking keeps only the low bits: with 65535, a value of 70000 becomes 4464. The
        // unavailable marker skips masking and gives -1.
        return value != Integer.MAX_VALUE ? value & mask : -1;
    }

    /**
     * Returns null for any cell class not matched below, so callers must expect null.
     */
    public static CellInfoRecord fromCellInfo(CellInfo cell, long elapsedRealtime, long currentTimeMillis) {
        ConnectionStatus connectionStatus;
        // currentTimeMillis minus elapsedRealtime gives the wall-clock boot time, and the cell's
        // nanosecond timestamp is added after conversion to milliseconds. For example, 1,000,000 -
        // 400,000 + 350,000 (from 350,000,000,000 ns) gives 950,000.
        long timestamp = (currentTimeMillis - elapsedRealtime) + TimeUnit.NANOSECONDS.toMillis(cell.getTimeStamp());
        // getCellConnectionStatus exists only from API 28, hence the version split.
        if (Build.VERSION.SDK_INT >= 28) {
            int cellConnectionStatus = cell.getCellConnectionStatus();
            // Primary serving maps to Primary and secondary serving maps to Secondary. Any other
            // status falls back to isRegistered, so a registered cell still counts as Primary.
            connectionStatus = cellConnectionStatus != CellInfo.CONNECTION_PRIMARY_SERVING ? cellConnectionStatus != CellInfo.CONNECTION_SECONDARY_SERVING ? cell.isRegistered() ? ConnectionStatus.Primary : ConnectionStatus.None : ConnectionStatus.Secondary : ConnectionStatus.Primary;
        } else {
            connectionStatus = cell.isRegistered() ? ConnectionStatus.Primary : ConnectionStatus.None;
        }
        if (cell instanceof CellInfoGsm) {
            return fromGsm((CellInfoGsm) cell, timestamp, connectionStatus);
        }
        if (cell instanceof CellInfoLte) {
            return fromLte((CellInfoLte) cell, timestamp, connectionStatus);
        }
        if (cell instanceof CellInfoCdma) {
            return fromCdma((CellInfoCdma) cell, timestamp, connectionStatus);
        }
        if (cell instanceof CellInfoWcdma) {
            return fromWcdma((CellInfoWcdma) cell, timestamp, connectionStatus);
        }
        // The NR and TD-SCDMA classes exist only from API 29, so older devices return null before
        // those instanceof checks run.
        if (Build.VERSION.SDK_INT < 29) {
            return null;
        }
        if (cell instanceof CellInfoNr) {
            return fromNr((CellInfoNr) cell, timestamp, connectionStatus);
        }
        if (cell instanceof CellInfoTdscdma) {
            return fromTdscdma((CellInfoTdscdma) cell, timestamp, connectionStatus);
        }
        return null;
    }

    /**
     * Maps CDMA ids onto the shared fields: base station id as cellId, network id as areaCode,
     * system id in the mcc slot, and no mnc. Both ids are masked to 16 bits.
     */
    public static CellInfoRecord fromCdma(CellInfoCdma cell, long timestamp, ConnectionStatus status) {
        CellIdentityCdma cellIdentity = cell.getCellIdentity();
        int baseStationId = maskedValue(cellIdentity::getBasestationId, 65535);
        int networkId = maskedValue(() -> {
            return cellIdentity.getNetworkId();
        }, 65535);
        String systemId = optionalString(() -> {
            return cellIdentity.getSystemId();
        });
        CellSignalStrengthCdma cellSignalStrengthCdma = cell.getCellSignalStrength();
        return new CellInfoRecord("CDMA", baseStationId, networkId, systemId, null, timestamp, status, cellSignalStrengthCdma.getLevel(), validDbm(cellSignalStrengthCdma.getDbm()));
    }

    /**
     * Cell id and LAC are each masked to 16 bits.
     */
    public static CellInfoRecord fromGsm(CellInfoGsm cell, long timestamp, ConnectionStatus status) {
        CellIdentityGsm cellIdentity = cell.getCellIdentity();
        int cid = maskedValue(() -> {
            return cellIdentity.getCid();
        }, 65535);
        int lac = maskedValue(() -> {
            return cellIdentity.getLac();
        }, 65535);
        String radioType = "GSM";
        String mcc;
        String mnc;
        // From API 28 the string getters are used directly and may return null. Older levels
        // return ints, which optionalString converts.
        if (Build.VERSION.SDK_INT >= 28) {
            mcc = cellIdentity.getMccString();
            mnc = cellIdentity.getMncString();
        } else {
            mcc = optionalString(() -> {
                return cellIdentity.getMcc();
            });
            mnc = optionalString(() -> {
                return cellIdentity.getMnc();
            });
        }
        CellSignalStrengthGsm cellSignalStrengthGsm = cell.getCellSignalStrength();
        return new CellInfoRecord(radioType, cid, lac, mcc, mnc, timestamp, status, cellSignalStrengthGsm.getLevel(), validDbm(cellSignalStrengthGsm.getDbm()));
    }

    /**
     * The LTE cell id is masked to 28 bits (268435455) and the TAC to 16 bits.
     */
    public static CellInfoRecord fromLte(CellInfoLte cell, long timestamp, ConnectionStatus status) {
        CellIdentityLte cellIdentity = cell.getCellIdentity();
        int ci = maskedValue(cellIdentity::getCi, 268435455);
        int tac = maskedValue(() -> {
            return cellIdentity.getTac();
        }, 65535);
        String mcc;
        String mnc;
        String radioType = "LTE";
        if (Build.VERSION.SDK_INT >= 28) {
            mcc = cellIdentity.getMccString();
            mnc = cellIdentity.getMncString();
        } else {
            mcc = optionalString(() -> {
                return cellIdentity.getMcc();
            });
            mnc = optionalString(() -> {
                return cellIdentity.getMnc();
            });
        }
        CellSignalStrengthLte cellSignalStrengthLte = cell.getCellSignalStrength();
        return new CellInfoRecord(radioType, ci, tac, mcc, mnc, timestamp, status, cellSignalStrengthLte.getLevel(), validDbm(cellSignalStrengthLte.getDbm()));
    }

    /**
     * getCellIdentity is declared with the base type, hence the cast. requireNonNull fails at once
     * with a NullPointerException when the identity is missing.
     */
    public static CellInfoRecord fromNr(CellInfoNr cell, long timestamp, ConnectionStatus status) {
        CellIdentityNr cellIdentityNr = (CellIdentityNr) cell.getCellIdentity();
        Objects.requireNonNull(cellIdentityNr);
        ValueGetter supplier = () -> {
            return NrCellNci.getNci(cellIdentityNr);
        };
        // Long.MAX_VALUE marks an unavailable NCI and becomes -1. Otherwise the NCI is masked to
        // 36 bits (68719476735), and the TAC is masked to 24 bits.
        Long nci = (Long) supplier.get();
        return new CellInfoRecord("NR", nci != Long.MAX_VALUE ? (nci.longValue()) & 68719476735L : -1L, maskedValue(() -> {
            return NrCellTac.getTac(cellIdentityNr);
        }, 16777215), cellIdentityNr.getMccString(), cellIdentityNr.getMncString(), timestamp, status, cell.getCellSignalStrength().getLevel(), validDbm(cell.getCellSignalStrength().getDbm()));
    }

    /**
     * Cell id is masked to 28 bits and LAC to 16 bits; a null identity fails in requireNonNull.
     */
    public static CellInfoRecord fromTdscdma(CellInfoTdscdma tdscdma, long timestamp, ConnectionStatus status) {
        CellIdentityTdscdma identity = tdscdma.getCellIdentity();
        Objects.requireNonNull(identity);
        int cid = maskedValue(() -> {
            return TdscdmaCidReader.getCid(identity);
        }, 268435455);
        return new CellInfoRecord("TD-SCDMA", cid, maskedValue(() -> {
            return TdscdmaLacReader.getLac(identity);
        }, 65535), identity.getMccString(), identity.getMncString(), timestamp, status, tdscdma.getCellSignalStrength().getLevel(), validDbm(tdscdma.getCellSignalStrength().getDbm()));
    }

    /**
     * WCDMA is labelled UMTS. Its cell id is masked to 28 bits and its LAC to 16 bits, with the
     * same API 28 split for operator codes as GSM and LTE.
     */
    public static CellInfoRecord fromWcdma(CellInfoWcdma cell, long timestamp, ConnectionStatus status) {
        CellIdentityWcdma cellIdentity = cell.getCellIdentity();
        int cid = maskedValue(cellIdentity::getCid, 268435455);
        int lac = maskedValue(() -> {
            return cellIdentity.getLac();
        }, 65535);
        String mcc;
        String mnc;
        String radioType = "UMTS";
        if (Build.VERSION.SDK_INT >= 28) {
            mcc = cellIdentity.getMccString();
            mnc = cellIdentity.getMncString();
        } else {
            mcc = optionalString(() -> {
                return cellIdentity.getMcc();
            });
            mnc = optionalString(() -> {
                return cellIdentity.getMnc();
            });
        }
        CellSignalStrengthWcdma cellSignalStrengthWcdma = cell.getCellSignalStrength();
        return new CellInfoRecord(radioType, cid, lac, mcc, mnc, timestamp, status, cellSignalStrengthWcdma.getLevel(), validDbm(cellSignalStrengthWcdma.getDbm()));
    }

    // Integer.MAX_VALUE marks an unavailable value and yields null.
    public static String optionalString(ValueGetter supplier) {
        // For example, 250 becomes "250". A non-Integer supplier result throws ClassCastException.
        int value = (Integer) supplier.get();
        return value != Integer.MAX_VALUE ? String.valueOf(value) : null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || CellInfoRecord.class != other.getClass()) {
            return false;
        }
        CellInfoRecord cellInfoRecord = (CellInfoRecord) other;
        return this.cellId == cellInfoRecord.cellId && this.areaCode == cellInfoRecord.areaCode && radioType.equals(cellInfoRecord.radioType);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.radioType, Long.valueOf(this.cellId), Integer.valueOf(this.areaCode));
    }
}
