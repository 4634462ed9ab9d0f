/*
 * Static logging front end that can send each message two ways: it queues the message to the
 * handler c for handling off the caller's thread, and it writes it to logcat under the tag GIBSDK.
 * Queuing depends on the current level a as mapped by PhoneStateMapper.map, while logcat output
 * depends on e2_2.g(f). d(Context) restores the saved level, reads ANDROID_ID into e and sets f.
 * Other methods drive the handler with empty messages coded 2, 3, 5, 7 and 8. Most skip when c is
 * null, but g and j require c to be set.
 */
package com.lormero.sdk.core;

import android.content.Context;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;

import app.device.PhoneStateMapper;

import com.lormero.sdk.e2_2;

import java.util.UUID;

public abstract class e {
    private static final String TAG = "GIBSDK";
    /**
     * Generated once per class load, so it differs on each process start.
     */
    public static final String d_3 = UUID.randomUUID().toString();
    public static String e = null;

    public static int a = 2;
    public static f c;
    public static HandlerThread b;
    public static boolean f = false;

    public static void h(String subTag, String message, Exception e) {
        // Queuing needs a mapped level of at least 1; message code 0 carries an l_2 that includes
        // the exception.
        if (PhoneStateMapper.map(a) >= 1) {
            // The lock on e.class is the same one the synchronized static methods take, so c
            // cannot be swapped while a message is being sent.
            synchronized (e.class) {
                if (c != null) {
                    // A null subtag becomes a single space in the queued message, and logcat then
                    // gets a leading space instead of a bracketed tag.
                    l_2 msg = new l_2(subTag != null ? subTag : " ", message, e);
                    c.sendMessage(c.obtainMessage(0, msg));
                }
            }
        }
        if (e2_2.g(f)) {
            Log.e(TAG, (subTag != null ? "[" + subTag + "] " : " ") + message, e);
        }
    }

    /**
     * Writes to logcat only and never queues to the handler.
     */
    public static void f(String subTag, String message, Exception e) {
        if (e2_2.g(f)) {
            Log.e(TAG, (subTag != null ? "[" + subTag + "] " : " ") + message, e);
        }
    }

    public static void e(String subTag, String message) {
        if (e2_2.g(f)) {
            Log.d(TAG, (subTag != null ? "[" + subTag + "] " : " ") + message);
        }
    }

    public static boolean i(int level) {
        // Unlike c, both sides of this comparison are mapped, and the logcat flag alone is enough
        // to return true.
        return PhoneStateMapper.map(a) >= PhoneStateMapper.map(level) || e2_2.g(f);
    }

    public static void c(int logLevel, int reqLevel, String subTag, String message) {
        // reqLevel is compared unmapped against the mapped current level.
        if (PhoneStateMapper.map(a) >= reqLevel) {
            synchronized (e.class) {
                if (c != null) {
                    l_2 msg = new l_2(logLevel, subTag != null ? subTag : " ", message);
                    c.sendMessage(c.obtainMessage(0, msg));
                }
            }
        }
        if (e2_2.g(f)) {
            Log.v(TAG, (subTag != null ? "[" + subTag + "]: " : " ") + message);
        }
    }

    public static synchronized void b(int newLevel) {
        // Persists and notifies only on a real change; the level is stored under "level" in the
        // form produced by d.b, and handler code 5 follows.
        if (a != newLevel) {
            a = newLevel;
            v_2.b("level", d.b(newLevel));
            if (c != null)
                c.sendEmptyMessage(5);
        }
    }

    // Restores the saved log level and reads device information.
    public static synchronized void d(Context context) {
        // A saved value is converted with d.a, and any failure falls back to 2. With nothing
        // saved, b(2) runs, and since a starts at 2 it returns without storing anything.
        String savedLevel = v_2.a.getString("level", null);
        if (savedLevel != null) {
            try {
                a = d.a(savedLevel);
            } catch (Exception ignore) {
                a = 2;
            }
        } else {
            b(2);
        }

        try {
            e = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ignore) {
            // Any failure to read ANDROID_ID leaves e as "unknown".
            e = "unknown";
        }
        f = w_2.e(context);
    }

    public static synchronized void a() {
        if (c != null)
            c.sendEmptyMessage(3);
    }

    public static synchronized void g() {
        c.sendEmptyMessage(8);
    }

    public static synchronized void j() {
        c.sendEmptyMessage(7);
    }

    public static synchronized void k() {
        // The HandlerThread reference is cleared before code 2 is sent, and this happens even when
        // c is null.
        b = null;

        if (c != null)
            c.sendEmptyMessage(2);
    }
}
