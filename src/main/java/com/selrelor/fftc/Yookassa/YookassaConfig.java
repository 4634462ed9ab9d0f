/*
 * Supplies payment-server and merchant settings by reading string resources through the context
 * that NorvanexActivity returns. Test and production values are kept as separate resources.
 */
package com.selrelor.fftc.Yookassa;

import com.selrelor.fftc.R;

import org.norvanex.lib.NorvanexActivity;

public class YookassaConfig
{
    public static String getPurchaseServerURL()
    {
        // Each getter resolves its resource at call time, so a context must already be available.
        // Nothing is cached between calls.
        return NorvanexActivity.getContext().getString(R.string.PurchaseServerYookassaURL);
    }

    public static String getShortIdTest()
    {
        return  NorvanexActivity.getContext().getString(R.string.EvtatiaShortIdTest);
    }

    public static String getShortId()
    {
        return  NorvanexActivity.getContext().getString(R.string.EvtatiaShortId);
    }

    public static String getClientIdTest()
    {
        return  NorvanexActivity.getContext().getString(R.string.EvtatiaClientIdTest);
    }

    public static String getClientId()
    {
        return  NorvanexActivity.getContext().getString(R.string.EvtatiaClientId);
    }

    public static String getMerchantToken()
    {
        return  NorvanexActivity.getContext().getString(R.string.EvtatiaMerchantToken);
    }

    public static String getMerchantTokenTest()
    {
        return  NorvanexActivity.getContext().getString(R.string.EvtatiaMerchantTokenTest);
    }

    public static String getTestAppID()
    {
        // Unlike the other getters, this returns a fixed literal rather than a resource value.
        return "testapp";
    }
}
