/*
 * Reads the tracking area code from a CellIdentityNr.
 */
package app.device;

import android.telephony.CellIdentityNr;

public abstract class NrCellTac {
  public static int getTac(CellIdentityNr cellIdentityNr) {
    return cellIdentityNr.getTac();
  }
}
