/*
 * Callback that receives an activity's request code, result code and result intent from the
 * dispatcher.
 */
package com.daldara.lib.system;

import android.content.Intent;

public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
