/*
 * Asks a remote endpoint for the device's country and hands the result to native code.
 * checkCountry sends a GET to the URL from the CountryCheckURL string resource. OkHttp delivers
 * the outcome on its own thread to onFailed or onSuccess. Each of these reposts a call to the
 * native onResponse onto the GL thread, passing the ccpObject buffer given at construction. A
 * failed request and an unreadable reply both reach native code as an empty country code.
 */
package com.selrelor.fftc.segmentation;

import com.selrelor.fftc.R;

import java.io.IOException;
import java.nio.ByteBuffer;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONObject;

public class LocationChecker {
    private ByteBuffer _ccpObject;
    private String _remoteServerURL;
    private OkHttpClient _client;

    LocationChecker(ByteBuffer ccpObject) {
        this._ccpObject = ccpObject;
        _client = new OkHttpClient();
        _remoteServerURL = NorvanexEngine.getActivity().getString(R.string.CountryCheckURL);
    }

    /**
     * Implemented in native code and invoked here only from runOnGLThread, never directly from the
     * OkHttp callback thread.
     */
    private native void onResponse(ByteBuffer ccpObject, String countryCode);

    public void checkCountry() {
        Request request = new Request.Builder()
                .url(_remoteServerURL)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
        _client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LocationChecker.this.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LocationChecker.this.onSuccess(response);
            }
        });
    }

    public void onFailed() {
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                LocationChecker.this.onResponse(_ccpObject, "");
            }
        });
    }

    public void onSuccess(Response response) {
        String country_code = "";
        try {
            JSONObject reply = new JSONObject(response.body().string());
            // Expects a body like {"data":{"countryCode":...}}. A missing key, a non-JSON body or
            // a null body all throw, leaving country_code empty.
            country_code = reply.getJSONObject("data").getString("countryCode");
        } catch(Exception e) { };

        final String result = country_code;
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                LocationChecker.this.onResponse(_ccpObject, result);
            }
        });
    }
}
