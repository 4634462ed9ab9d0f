/*
 * Asks a remote endpoint for the user's country and tells native code, on the engine's GL thread,
 * whether it is the US. Check enqueues the request. Success and failure each end in one native
 * onResponse call with the construction buffer and a boolean.
 */
package com.selrelor.fftc.statistics;

import com.selrelor.fftc.R;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONObject;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AmplitudeSwitcher {

    private String _remoteServerURL;

    private OkHttpClient _client;
    private ByteBuffer _ccpObject;
    AmplitudeSwitcher(ByteBuffer ccpObject){
        _ccpObject = ccpObject;
        _client = new OkHttpClient();
        // The URL is resolved once, here, from the activity's string resources, so the engine
        // activity must exist when this object is constructed.
        _remoteServerURL = NorvanexEngine.getActivity().getString(R.string.CountryCheckURL);
    }

    private native void onResponse(ByteBuffer objectCCP, boolean setAmplitudeUs);
    public void Check(){
        Request request = new Request.Builder().url(_remoteServerURL).cacheControl(CacheControl.FORCE_NETWORK).build();
        _client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                onSuccess(response);
            }
        });
    }

    public void onFailed(){
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Resolves to the outer class's native onResponse, because the Runnable has no
                // method of that name. The failure path always reports false.
                onResponse(_ccpObject, false);
            }
        });
    }

    public void onSuccess(Response response){
        boolean setAmplitudeUS = false;
        try {
            JSONObject jsonObject = new JSONObject(response.body().string());
            var userData = jsonObject.getJSONObject("data");
            String code = userData.getString("countryCode");
            // Expects a reply shaped like {"data":{"countryCode":...}}. "US" or "USA" gives true;
            // any other code, a missing key or a parse error leaves false.
            setAmplitudeUS = code.equals("US") || code.equals("USA");
        } catch (Exception e) {
        }

        // Copied into an effectively final local so the anonymous Runnable can capture it.
        boolean finalSetAmplitudeUS = setAmplitudeUS;
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onResponse(_ccpObject, finalSetAmplitudeUS);
            }
        });
    }

}
