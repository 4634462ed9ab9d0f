/*
 * Wraps a ByteBuffer and, when asked, schedules the native onRun method with that buffer on
 * NorvanexEngine's GL thread.
 */
package com.selrelor.fftc;

import java.nio.ByteBuffer;

import org.norvanex.lib.NorvanexEngine;

public class MainDispatcher
{
    private final ByteBuffer _ccpObject;

    public MainDispatcher(ByteBuffer c_ptr)
    {
        _ccpObject = c_ptr;
    }

    public void runOnGLThread()
    {
        // The buffer is passed later, when the GL thread runs the lambda.
        NorvanexEngine.runOnGLThread(() -> onRun(_ccpObject));
    }

    private native void onRun(ByteBuffer ccpPtr);
}
