// Stand-in for the game engine's Java activity in this build: it hosts the engine's surface stand-in (no renderer, no native library).
package org.norvanex.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NorvanexActivity extends Activity {
    public static Context getContext() {
        return NorvanexEngine.getActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NorvanexEngine.setActivity(this);
        FrameLayout frame = new FrameLayout(this);
        frame.addView(new NorvanexGLSurfaceView(this), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frame);
    }
}
