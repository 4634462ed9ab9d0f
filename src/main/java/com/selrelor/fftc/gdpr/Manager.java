/*
 * Decides whether the GDPR prompt must show from one stored answer: any value other than agree,
 * case ignored, means show.
 */
package com.selrelor.fftc.gdpr;

import org.norvanex.lib.NorvanexEngine;

public class Manager
{
    static String KEYGDPRANSWER = "dat_gdpr_answer_f_wcom";
    static String TARGETVALUEGDPRANSWER = "agree";

    static String whereamiUrl = "";
    static String textsUrl = "";

    static String JsonTexts = "";

    String locale;
    String termsOfUseUrl;
    String PrivacyPolicyUrl;

    public static boolean IsNeedShow()
    {
        // A key that was never saved loads as an empty string, so this returns true.
        String answer = UserData.Load(NorvanexEngine.getActivity(), KEYGDPRANSWER).toLowerCase();
        return !answer.equals(TARGETVALUEGDPRANSWER);
    }

    /**
     * Saving agree makes later IsNeedShow calls return false.
     */
    public static void SetNeedShow()
    {
        UserData.Save(NorvanexEngine.getActivity(), KEYGDPRANSWER, TARGETVALUEGDPRANSWER );
    }
}
