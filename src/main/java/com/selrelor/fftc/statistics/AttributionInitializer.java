/*
 * Starts the Adjust SDK in production mode with the key from the AdjustSdkKey string resource. It
 * then asks Adjust for its adid asynchronously and caches the answer in a static field. Until that
 * callback arrives, GetAdjustUID returns the empty initial value. externInitializeAdjust is the
 * entry point and needs NorvanexEngine's activity to exist.
 */
package com.selrelor.fftc.statistics;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAdidReadListener;
import com.selrelor.fftc.R;

import org.norvanex.lib.NorvanexEngine;

public class AttributionInitializer
{

    private static String adjust_adid = "";

    public static String GetAdjustUID()
    {
        return adjust_adid;
    }

    private static void LoadAdjustAdid()
    {
        Adjust.getAdid(new OnAdidReadListener() {
            @Override
            public void onAdidRead(String adid) {
                // A null adid keeps whatever value the field already held.
                if (adid != null)
                {
                    setAdjustAdid(adid);
                }
            }
        });
    }

    static void setAdjustAdid(String uid)
    {
        adjust_adid = uid;
    }

    public static void externInitializeAdjust()
    {
        initializeAdjust(NorvanexEngine.getActivity().getApplicationContext());
    }

    private static void initializeAdjust(Context context)
    {
        String adjustId = context.getString(R.string.AdjustSdkKey);

        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(context, adjustId, environment);
        config.setLogLevel(LogLevel.ERROR);
        Adjust.initSdk(config);
        LoadAdjustAdid();
    }
}
