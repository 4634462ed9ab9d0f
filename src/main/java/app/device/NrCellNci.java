/*
 * Reads the NR cell identity value from a CellIdentityNr.
 */
package app.device;

import android.telephony.CellIdentityNr;

public abstract class NrCellNci {
  public static long getNci(CellIdentityNr cellIdentityNr) {
    return cellIdentityNr.getNci();
  }
}
