/*
 * Switches the engine's shared surface view's text input between a plain text keyboard and the
 * phone-number keypad.
 */
package com.daldara.lib.cocostudio;

import android.text.InputType;

import org.norvanex.lib.NorvanexGLSurfaceView;

public class Keyboard
{
    public static void setDefaultType()
    {
        NorvanexGLSurfaceView.getInstance().getEditText().setRawInputType(InputType.TYPE_CLASS_TEXT);
    }

    public static void setNumbersType()
    {
        NorvanexGLSurfaceView.getInstance().getEditText().setRawInputType(InputType.TYPE_CLASS_PHONE);
    }
}
