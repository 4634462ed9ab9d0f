package com.selrelor.fftc;

import android.content.Intent;

import com.daldara.lib.system.ActivityResultDispatcher;

import org.norvanex.lib.NorvanexActivity;

/**
 * The game's activity. The engine activity starts the game; results of the activities that the
 * game opens for a result (payment screens) go to the handlers subscribed to
 * ActivityResultDispatcher.
 */
public class AppActivity extends NorvanexActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultDispatcher.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
