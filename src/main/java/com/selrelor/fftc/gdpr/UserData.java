/*
 * Stores strings in one private SharedPreferences file; the preferences object and its editor are
 * created once, from the first caller's context, and kept in static fields.
 */
package com.selrelor.fftc.gdpr;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class UserData
{
    private SharedPreferences prefs;
    static SharedPreferences sPrefs;
    static SharedPreferences.Editor editor;

    private static String gdprSaveFile = "dat_gdpr_f_wcom";

    static void Init(Context context)
    {
        if (sPrefs == null){
            sPrefs = context.getSharedPreferences(gdprSaveFile,Context.MODE_PRIVATE);
        }
        if (editor == null){
            editor = sPrefs.edit();
        }
    }

    public static String Load(Context context, String key)
    {
        Init(context);
        return sPrefs.getString(key, "");
    }

    public static void Save(Context context, String key, String value)
    {
        Init(context);
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk later, so the Load in the
        // log line already returns the new value.
        editor.apply();
        Log.d("GDPR", "Load Saved: " + UserData.Load(context, key));
    }

    private static String getDefaultSharedPreferencesName(Context context)
    {
        return context.getApplicationContext().getPackageName() + "_preferences";
    }
}
