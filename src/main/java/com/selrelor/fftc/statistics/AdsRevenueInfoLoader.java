/*
 * Fetches per-ad revenue values from a caller-supplied URL and passes them to native code. load
 * sends a GET that bypasses the cache, and OkHttp calls back on its own thread into onLoaded or
 * onFailed. Each of these reposts the matching native call onto the GL thread with the ccpObject
 * buffer. A reply is accepted only when the interstitial, reward and payout keys are all present;
 * otherwise the native onFailed runs instead.
 */
package com.selrelor.fftc.statistics;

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

public class AdsRevenueInfoLoader {
    private OkHttpClient _client;
    private String _remoteServerURL;
    private ByteBuffer _ccpObject;

    public AdsRevenueInfoLoader(ByteBuffer ccpObject, String url) {
        _client = new OkHttpClient();
        _remoteServerURL = url;
        _ccpObject = ccpObject;
    }

    private void onFailed() {
        NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onFailed(_ccpObject);
            }
        });
    }

    /**
     * Native counterpart, reached only through the private onFailed and therefore always on the GL
     * thread.
     */
    private native void onFailed(ByteBuffer ccpObject);

    /**
     * A body that is not JSON leaves reply null, which is handled like a network failure.
     */
    private void onLoaded(Response response) {
        JSONObject reply = null;
        try {
            reply = new JSONObject(response.body().string());
        } catch(Exception e) { };

        // has checks presence only, so a key holding a non-numeric value passes here and then
        // reads as 0 through optDouble.
        if (reply == null || !reply.has("interstitial") || !reply.has("reward") || !reply.has("payout")) {
            this.onFailed();
            return;
        }

        // interstitial and reward are divided by 1000, so 12.5 becomes 0.0125. payout is passed on
        // unscaled.
        final double valuePerInterstitial = reply.optDouble("interstitial",0) / 1000.0;
        final double valuePerRewardedVideo = reply.optDouble("reward",0) / 1000.0;
        final double minValueToReport = reply.optDouble("payout", 0);

       NorvanexEngine.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                onLoaded(_ccpObject, valuePerInterstitial, valuePerRewardedVideo, minValueToReport);
            }
        });
    }

    private native void onLoaded(ByteBuffer ccpObject, double paramInterstitial, double paramReward, double paramPayout);

    public void load() {
        Request request = new Request.Builder()
                .url(_remoteServerURL)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();
        _client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AdsRevenueInfoLoader.this.onFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                AdsRevenueInfoLoader.this.onLoaded(response);
            }
        });
    }
}
