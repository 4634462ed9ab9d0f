/*
 * Fetches the adRevenueToFacebook flag from a server and reports it to native code. Load takes the
 * URL on each call and issues a GET that bypasses the cache. The OkHttp callbacks reach onFailed
 * or onLoaded through the static notify helpers, and both paths end in the native onLoaded on the
 * GL thread. Its first boolean says whether a usable reply arrived; the second carries the flag
 * and is false on any failure.
 */
package com.selrelor.fftc.statistics;

import androidx.annotation.NonNull;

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

public class FBRemoteTaskLoader {

    private final ByteBuffer _ccpObject;
    private final OkHttpClient _client;

    public FBRemoteTaskLoader(ByteBuffer ccpObject)
    {
        this._client = new OkHttpClient();
        this._ccpObject = ccpObject;
    }

    private native void onLoaded(ByteBuffer ccpObject, boolean b_result, boolean b_revenueAllowed);

    static void notifyFailed(FBRemoteTaskLoader loader) {
        loader.onFailed();
    }

    static void notifyLoaded(FBRemoteTaskLoader loader, Response response) {
        loader.onLoaded(response);
    }

    public void Load(String remoteServerURL) {
        Request request = new Request.Builder()
                .url(remoteServerURL)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        _client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                FBRemoteTaskLoader.notifyFailed(FBRemoteTaskLoader.this);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                FBRemoteTaskLoader.notifyLoaded(FBRemoteTaskLoader.this, response);
            }
        });
    }

    private void onFailed()
    {
        // Failure reuses the native onLoaded with both flags false rather than a separate native
        // failure call.
        NorvanexEngine.runOnGLThread(() -> onLoaded(_ccpObject, false, false));
    }

    private void onLoaded(Response response)
    {
        JSONObject reply = null;
        try {
            reply = new JSONObject(response.body().string());
        } catch(Exception e) { }

        // A non-JSON body, a null body or a reply without the key all take the failure path.
        if (reply == null || !reply.has("adRevenueToFacebook"))
        {
            this.onFailed();
            return;
        }

        // optBoolean also accepts the strings "true" and "false". Any other value gives false
        // here, while b_result is still sent as true.
        final boolean b_facebookAllowed = reply.optBoolean("adRevenueToFacebook", false);
       NorvanexEngine.runOnGLThread(() -> onLoaded(_ccpObject, true, b_facebookAllowed));
    }
}
