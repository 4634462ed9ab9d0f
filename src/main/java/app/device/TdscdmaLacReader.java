/*
 * Static helper returning the location area code from a TD-SCDMA identity.
 */
package app.device;

import android.telephony.CellIdentityTdscdma;

public abstract class TdscdmaLacReader {

    public static int getLac(CellIdentityTdscdma identity) {
        return identity.getLac();
    }
}
