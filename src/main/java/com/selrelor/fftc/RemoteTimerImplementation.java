/*
 * Fetches a remote timer value over HTTP and hands the outcome to native code on the engine's GL
 * thread. Load enqueues an OkHttp request, and the callback runs off the GL thread. Whether the
 * request fails or succeeds, each request ends in one native onLoaded call. That call carries the
 * parsed status and data, or false and -1.0 when the request or parsing fails.
 */
package com.selrelor.fftc;

import androidx.annotation.NonNull;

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

public class RemoteTimerImplementation {

        /**
         * Opaque buffer from construction, handed back unchanged with every native callback.
         */
        private final ByteBuffer _ccpObject;
        private final OkHttpClient _client = new OkHttpClient();

        public RemoteTimerImplementation(ByteBuffer objectCCP){
                _ccpObject = objectCCP;
        }

        private void onFailed(){
                NorvanexEngine.runOnGLThread(()->{
                    onLoaded(_ccpObject, false, -1.0);
                });
        }

        private void onLoaded(Response response){
                JSONObject reply = null;
                try {
                        // Any failure to read or parse the body leaves reply null, which falls
                        // through to onFailed below.
                        reply = new JSONObject(response.body().string());
                } catch (Exception e) {
                }

                // Both keys must be present. For example, {"status":true,"data":30} yields
                // onLoaded(buffer, true, 30.0), and a data value that is not numeric falls back to
                // -1.0.
                if (reply != null && reply.has("status") && reply.has("data")){
                        var status = reply.optBoolean("status", false);
                        var data = reply.optDouble("data", -1.0);
                        NorvanexEngine.runOnGLThread(()->{
                            onLoaded(_ccpObject, status, data);
                        });
                }else{
                        onFailed();
                }
        }

        public void Load(){
                String url = NorvanexEngine.getActivity().getString(R.string.RemoteTimerURL);
                // FORCE_NETWORK bypasses any cached response, so each Load fetches a fresh value.
                Request request = new Request.Builder().url(url).cacheControl(CacheControl.FORCE_NETWORK).build();
                _client.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                onFailed();
                        }

                        @Override
                        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                onLoaded(response);
                        }
                });
        }

        private native void onLoaded(ByteBuffer objectCCP, boolean state, double date);

}
