/*
 * Attaches custom keys to Firebase Crashlytics so that later crash reports carry the character's
 * job and balance and a target value.
 */
package com.selrelor.fftc;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.selrelor.fftc.statistics.CharacterInfo;

public class Crashlytic
{
    public static void RefreshCharacter(CharacterInfo info)
    {
        // Both keys are set in one call, and the balance is stored as text, so 1500 becomes
        // "1500.0".
        CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                .putString("job", info.job)
                .putString("balance", Double.toString(info.balance))
                .build();
        FirebaseCrashlytics.getInstance().setCustomKeys(keysAndValues);
    }

    public static void SetTarget(String target)
    {
        FirebaseCrashlytics.getInstance().setCustomKey("targetKey", target);
    }
}
