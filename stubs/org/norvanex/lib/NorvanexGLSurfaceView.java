// Stand-in for the game engine's GL surface in this build: a plain coloured view with the engine's text field, and no renderer.
package org.norvanex.lib;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NorvanexGLSurfaceView extends FrameLayout {
    private static NorvanexGLSurfaceView sInstance;
    private final EditText mEditText;

    public NorvanexGLSurfaceView(Context context) {
        super(context);
        sInstance = this;
        setBackgroundColor(Color.rgb(24, 64, 48));
        TextView scene = new TextView(context);
        scene.setText("Game scene (engine stand-in)");
        scene.setTextColor(Color.WHITE);
        addView(scene, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mEditText = new EditText(context);
        mEditText.setVisibility(View.GONE);
        addView(mEditText);
    }

    public static NorvanexGLSurfaceView getInstance() {
        return sInstance;
    }

    public EditText getEditText() {
        return mEditText;
    }
}
