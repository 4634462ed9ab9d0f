// Stand-in for AppLovin MAX in this build: screen helpers, tablet detection and dp to pixel conversion.
package com.applovin.sdk;

import android.content.Context;
import android.util.TypedValue;

public final class AppLovinSdkUtils
{
    private AppLovinSdkUtils() {}

    /** True when the smallest screen width is at least 600dp. */
    public static boolean isTablet(Context context)
    {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int dpToPx(Context context, int dp)
    {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
