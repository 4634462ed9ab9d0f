/*
 * Shows a centred long toast once a stored launch counter reaches a threshold, capped at a number
 * of showings. The threshold, cap and message come from a Base64, semicolon-separated config.
 */
package org.norvanex.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.Gravity;
import android.widget.Toast;

public class GameHelper {
    public static void Start(Context context,String encodedConfig) {
        SharedPreferences preferences = context.getSharedPreferences("isAppReadyForReward",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // Skips a 3-character prefix, then decodes a ';'-separated list: [1] start threshold, [2] max shows, [3] message
        String decoded = new String(Base64.decode(encodedConfig.substring(3)+"", Base64.DEFAULT));

        String[] parts = decoded.split(";");

        // parts[0] is not used, and a non-numeric field throws NumberFormatException.
        int startThreshold = Integer.valueOf(parts[1]);
        int maxShows = Integer.valueOf(parts[2]);
        int launchCount = preferences.getInt("ugU7hM", 0);
        int shownCount = preferences.getInt("zOy5gv", 0);

        if (launchCount < startThreshold) {
            editor.putInt("ugU7hM", launchCount + 1);
            editor.apply();
        }

        // The counter is read back after apply(). With threshold 3, launches store 1, 2 and 3, and
        // the toast first shows on launch 3. It then shows on each later launch until shownCount
        // reaches maxShows.
        if (preferences.getInt("ugU7hM", 0) == startThreshold && shownCount < maxShows) {
            editor.putInt("zOy5gv", shownCount + 1);
            editor.apply();
            Toast toast = Toast.makeText(context, parts[3], Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
