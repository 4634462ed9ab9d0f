/*
 * Checks that a cell record has a positive cell id and area code and, when asked, MCC and MNC
 * codes in range.
 */
package app.device;

public abstract class CellIdentityValidator {
    public static boolean isValid(CellInfoRecord cell, boolean requireMcc, boolean requireMnc) {
        // Both ids must be positive; zero or a negative value fails before the codes are examined.
        boolean validCid = cell.cellId > 0L;
        boolean valid = validCid;

        if (valid) {
            valid = cell.areaCode > 0;
        }

        if (!valid) {
            return false;
        }

        boolean validMcc = true;
        if (requireMcc) {
            final String mccText = cell.mcc;
            // Null, empty or unparsable text leaves -1, which fails the range check below.
            int mcc = -1;
            if (mccText != null) {
                if (!mccText.isEmpty()) {
                    try {
                        mcc = Integer.parseInt(mccText);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            validMcc = false;
            // Only three-digit values from 100 to 999 pass: "310" passes, while "99" and "1000"
            // fail.
            if (mcc >= 100) {
                if (mcc <= 999) {
                    validMcc = true;
                }
            }
        }
        boolean validMnc = true;
        if (requireMnc) {
            final String mncText = cell.mnc;

            int mnc = -1;
            if (mncText != null) {
                if (!mncText.isEmpty()) {
                    try {
                        mnc = Integer.parseInt(mncText);
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            validMnc = false;

            // MNC accepts 0 to 999, so "01" parses to 1 and passes.
            if (mnc >= 0) {
                if (mnc <= 999) {
                    validMnc = true;
                }
            }
        }
        return validMcc && validMnc;
    }
}
