/*
 * Vibrates the device once for 100 milliseconds using the system vibrator service from
 * NorvanexActivity's context.
 */
package com.selrelor.fftc.common;

import android.content.Context;
import android.os.Vibrator;

import org.norvanex.lib.NorvanexActivity;

public class Vibration {
    public static void Vibrate () {
        Vibrator vibrator = (Vibrator) NorvanexActivity.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100L);
    }
}
