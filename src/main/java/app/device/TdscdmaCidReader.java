/*
 * Static helper returning the cell id from a TD-SCDMA cell identity.
 */
package app.device;

import android.telephony.CellIdentityTdscdma;

public abstract class TdscdmaCidReader {

    public static int getCid(CellIdentityTdscdma identity) {
        return identity.getCid();
    }
}
