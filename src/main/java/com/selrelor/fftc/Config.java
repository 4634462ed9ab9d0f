/*
 * Gathers settings for callers: server URLs, store and support links, API keys and ad unit ids
 * come from string resources, and version text comes from the package manager. Live ad ids and the
 * test-ads flag come from the AdsDebug singleton instead. GetDeviceInfo joins getVersion, build
 * properties and the Amplitude device id into one percent-encoded string for use in a URL. The
 * last methods map ad categories to path prefixes, switch AdsDebug's mode and turn on logging in
 * AppsFlyer and ValidatorLogger. Config holds no fields, so each call reads its source again.
 */
package com.selrelor.fftc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;
import com.selrelor.fftc.ads.AdsDebug;
import com.selrelor.fftc.statistics.AmplitudeV2;
import com.selrelor.fftc.store.ValidatorLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.norvanex.lib.NorvanexActivity;
import org.norvanex.lib.NorvanexEngine;

/**
 * Static accessors for the app. Most read string resources through the current Norvanex activity, so
 * one must exist when they are called.
 */
public class Config {

    public static String getAppID() { return NorvanexEngine.getPackageName(); }

    public static String getCheckGeoServerUrl() {return NorvanexEngine.getActivity().getString(R.string.CountryCheckURL); }

    public static String getConvertUsd2RubServerURL() {return NorvanexEngine.getActivity().getString(R.string.ConvertServerUsd2RubURL); }

    /**
     * Reads the same resource as getCheckGeoServerUrl.
     */
    public static String getUrlGeoIp(){
        return NorvanexEngine.getActivity().getString(R.string.CountryCheckURL);
    }

    public static String getUrlGeoIpRus(){
        return NorvanexEngine.getActivity().getString(R.string.CountryCheckURLRus);
    }

    public static String getRemoteTimerUrl(){ return NorvanexEngine.getActivity().getString(R.string.RemoteTimerURL); }


    public static String getRemoteTimerUrlRus(){ return NorvanexEngine.getActivity().getString(R.string.RemoteTimerURLRus); }

    public static String getVersion() {
        Context context = NorvanexEngine.getActivity().getApplicationContext();
        // The package manager comes from NorvanexActivity's context, while the package name comes
        // from NorvanexEngine.
        PackageManager manager = NorvanexActivity.getContext().getPackageManager();
        PackageInfo info;
        String versionName;
        // Stays 1 when the package lookup fails, so the result is then " (1)" with an empty name.
        int buildNumber = 1;
        try
        {
            info = manager.getPackageInfo(NorvanexEngine.getPackageName(), 0);
            buildNumber = info.versionCode;
            versionName = manager.getPackageInfo(NorvanexEngine.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
            versionName = "";
        }
        // For example, versionName "2.3" and versionCode 45 give "2.3 (45)".
        return String.format("%s (%d)", versionName, buildNumber);
    }

    public static String getUserID(){

        return AmplitudeV2.GetAmplitudeDeviceId();
    }


    public static String GetDeviceInfo()
    {
        try
        {
            String info = "Version: " + getVersion() +
                    "\nDevice: " + Build.BRAND + " " + Build.MODEL +
                    "\nOS: Android" + Build.VERSION.RELEASE + " SDK: " + Build.VERSION.SDK_INT +
                    "\nDeviceId: " + getUserID();
            // URLEncoder form-encodes the text, so the newlines become %0A and the colons become
            // %3A, while spaces become '+'.
            info = URLEncoder.encode(info, "utf-8");
            // A literal '+' in the input was already encoded as %2B, so this only turns encoded
            // spaces into %20; "Version: 1" ends up as "Version%3A%201".
            info = info.replace("+", "%20");
            return info;
        }
        catch (UnsupportedEncodingException e)
        {
        }
        // Returned only when the encoder throws, so callers get an empty string instead of partly
        // encoded text.
        return "";
    }

    public static String supportURL() {

        return NorvanexEngine.getActivity().getString(R.string.SupportUrl);
    }

    public static String rateAppURL() {
        return NorvanexEngine.getActivity().getString(R.string.RateAppUrl);
    }

    public static String getFBAdsInfoURL(){
        // The package name is appended directly, so the resource must end exactly where the id
        // belongs.
        return NorvanexEngine.getActivity().getString(R.string.FBSettingsUrl)+NorvanexEngine.getPackageName();
    }

    public static String tenjinApiKey(){
        return NorvanexEngine.getActivity().getString(R.string.TenjinApiKey);
    }
    public static String get_actualIdInterstitialID(){
        // Unlike the test getters, the live ids come from AdsDebug rather than from resources.
        return AdsDebug.getInstance().get_actualIdInterstitial();
    }

    public static String get_testInterstitialID(){
        return NorvanexEngine.getActivity().getString(R.string.AppLovinInterstitialIdentifier_TEST);
    }

    public static String get_actualIdBannerID(){
        return AdsDebug.getInstance().get_actualIdBanner();
    }

    public static String get_testBannerID(){
        return NorvanexEngine.getActivity().getString(R.string.AppLovinBannerIdentifier_TEST);
    }

    public static String get_actualIdRewardedID() { return AdsDebug.getInstance().get_actualIdRewarded();}

    public static String get_testRewardID(){
        return NorvanexEngine.getActivity().getString(R.string.AppLovinRewardedVideoIdentifier_TEST);
    }

    public static String adsSegmentationURL(){
        return NorvanexEngine.getActivity().getString(R.string.AdsSegmentationURL);
    }

    public static String appLovinRewardedVideoID(){
        return NorvanexEngine.getActivity().getString(R.string.AppLovinRewardedVideoIdentifier);
    }

    public static String appLovinInterstitialID() {return NorvanexEngine.getActivity().getString(R.string.AppLovinInterstitialIdentifier);}

    public static String appLovinBannerID() {return NorvanexEngine.getActivity().getString(R.string.AppLovinBannerIdentifier);}

    public static String appName() {return NorvanexEngine.getActivity().getString(R.string.app_name);}

    /**
     * Encodes AdsDebug's debug flag as 1 or 0 rather than as a boolean.
     */
    public static int isTestAdsEnabled(){
        return AdsDebug.getInstance().is_isDebugEnabled() ? 1 : 0;
    }

    //region Server Ads Categories Configuration
    public static String GetCategoryPrefix(String category)
    {
        // The match is exact and case-sensitive, so "Food" gives "Food/" while "food" or any
        // unknown category gives "", and a null category makes the switch throw
        // NullPointerException.
        switch (category)
        {
            case "Transport": return "Transport/";
            case "Clothes": return "Clothes/";
            case "Food": return "Food/";
            case "Marital": return "Marital/";
            case "Accommodation": return "Accommodation/";
            default: return  "";
        }
    }

    public static void switchAdsDebugMode() { AdsDebug.getInstance().switchDebugMode(); }

    public static void SwitchStatusAFDebug(){
        // Only ever sets AppsFlyer debug logging to true, so calling it again does not turn it
        // off.
        AppsFlyerLib.getInstance().setDebugLog(true);
    }

    /**
     * Likewise only enables ValidatorLogger debugging and never disables it.
     */
    public static void SwitchStatusValidatorLogger() { ValidatorLogger.getInstance().setDebugEnabled(true); }
    //endregion
}
