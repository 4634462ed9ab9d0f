/*
 * Gathers install attribution on first launch and hands it to native code as JSON text. Two
 * sources feed one JSONObject: the installer package, read synchronously from the package manager
 * during construction, and the AppsFlyer conversion callback, whether it succeeds or fails. Each
 * source increments _syncCounter and calls SetUserPropetries, which forwards the JSON on the GL
 * thread once the counter reaches two. When firstLaunch is false, nothing is collected and nothing
 * is forwarded.
 */
package com.selrelor.fftc.statistics;

import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPropertysCollector implements AppsFlyerConversionListener {
    /**
     * Counts finished sources. Forwarding happens on every arrival at two or more, so a further
     * callback sends the JSON again.
     */
    private int _syncCounter;
    public final boolean _isFirstLaunch;
    private JSONObject _json;
    private final ByteBuffer _ccpObject;

    UserPropertysCollector(ByteBuffer ccpObject, boolean firstLaunch){
        _ccpObject = ccpObject;
        _isFirstLaunch = firstLaunch;
        _syncCounter = 0;
        _json = new JSONObject();
        Collect();
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        try {
            // af_status and media_source fall back to "organic" when absent from the conversion
            // data.
            _json.put("source_type", conversionData.getOrDefault("af_status", "organic"));
            _json.put("media_source", conversionData.getOrDefault("media_source", "organic"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Incremented even if the puts failed, so a JSON error cannot stall the wait for the
        // second source.
        _syncCounter++;
        SetUserPropetries();
    }

    @Override
    public void onConversionDataFail(String error) {
        _syncCounter++;
        SetUserPropetries();
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> map) {
    }

    @Override
    public void onAttributionFailure(String error) {
    }

    private void Collect(){
        if(_isFirstLaunch) {
            AppsFlyerLib.getInstance().registerConversionListener(NorvanexEngine.getActivity().getApplicationContext(), this);
            GetInstallSourceInfo();
        }
    }

    private void GetInstallSourceInfo(){
        String source = "unknown";
        Context context = NorvanexEngine.getActivity().getApplicationContext();
        try {
            // Android R and later read the initiating installer from InstallSourceInfo; older
            // versions use getInstallerPackageName. In both cases a null result leaves the value
            // "unknown".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                InstallSourceInfo installer = context.getPackageManager().getInstallSourceInfo(context.getPackageName());
                if(installer.getInitiatingPackageName() != null){
                    source = installer.getInitiatingPackageName();
                }
            } else {
                String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if(installer != null){
                    source = installer;
                }
            }
            _json.put("instal_referrer", source);
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            e.printStackTrace();
        }
        // Counted even when the lookup throws, so the conversion callback can still complete the
        // pair.
        _syncCounter++;
        SetUserPropetries();
    }

    /**
     * Parses query-style text: "a=1&b=2" gives {a=1, b=2}, and "a=b=c" stores "b" under a. Each
     * pair must contain "=", or index 1 is out of range. Null input gives an empty map.
     */
    private Map<String, String> Splitter(@Nullable String inputString) {
        Map<String, String> queryPairs = new HashMap<>();
        if(inputString != null){
            String[] pairs = inputString.split("&");
            for (String pair : pairs) {
                String[] keyValue = pair.split("=");
                queryPairs.put(keyValue[0], keyValue[1]);
            }
        }
        return queryPairs;
    }

    public void SetUserPropetries(){
        if(_syncCounter >= 2){
            // _json.toString() runs inside the lambda, so the text reflects the object when the GL
            // thread executes it, not when the task was queued.
            NorvanexEngine.runOnGLThread(()->{onUserPropertiesCheckFinished(_ccpObject, _json.toString());});
        }
    }

    private native void onUserPropertiesCheckFinished(ByteBuffer ccpObject, String json);
}
