/*
 * Posts a JSON payload to a server URL with OkHttp and hands the reply back to native code.
 * Convert checks that the payload parses as JSON, then enqueues a network-only POST. The callback
 * routes failures and responses through the static notify helpers into fail or onSuccess. Both of
 * these end in OnSuccessConverted, which schedules onConverted on the GL thread with the stored
 * native buffer.
 */
package com.daldara.lib.server;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.norvanex.lib.NorvanexEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class CurrencyConvertor {

    /**
     * Implemented natively; it receives the buffer given to the constructor and either the
     * re-serialised reply JSON or an empty string.
     */
    private native void onConverted(ByteBuffer ptrBuffer, String po_json_b64);

    private final ByteBuffer _cppObject;
    private final String _serverURL;
    private final OkHttpClient _client;

    public CurrencyConvertor(ByteBuffer cppObject, String serverURL) {
        _cppObject = cppObject;
        _serverURL = serverURL;

        _client = new OkHttpClient();
    }

    private void fail() {
        // A failed request is passed on as an empty string, like a body that isn't JSON.
        OnSuccessConverted("");
    }

    /**
     * Reads the body once and re-serialises it through JSONObject, so a body that is not a JSON
     * object, or that fails to read, becomes an empty string.
     */
    private void onSuccess(@NonNull Response response) {
        String respBody;

        if (response.body() != null) {
            try
            {
                JSONObject respObject = new JSONObject(response.body().string());
                respBody = respObject.toString();
            }
            catch (Exception e)
            {
                respBody = "";
            }
        }
        else {
            respBody = "";
        }

        OnSuccessConverted(respBody);
    }

    private void OnSuccessConverted(String po_json_b64) {
        // OkHttp delivers callbacks on its own background threads, so the native call is posted to
        // the GL thread instead of being made here.
        NorvanexEngine.runOnGLThread(() -> onConverted(_cppObject, po_json_b64));
    }

    public void Convert(String po_json_b64) {
        // Only validates the payload; the original string is sent unchanged
        try {
            new JSONObject(po_json_b64).toString();
        } catch (JSONException e) {
            // Invalid JSON throws here, synchronously, before any request is made.
            throw new RuntimeException(e);
        }

        Request.Builder okhttpRequestBuilder = new Request.Builder();

        Request okhttpRequest = okhttpRequestBuilder.url(_serverURL)
                .post(RequestBody.create(Objects.requireNonNull(po_json_b64), MediaType.parse("application/json")))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        _client.newCall(okhttpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                notifyFailure(CurrencyConvertor.this);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                notifySuccess(CurrencyConvertor.this, response);
            }
        });
    }

    static void notifyFailure(CurrencyConvertor convertor) {
        convertor.fail();
    }

    static void notifySuccess(CurrencyConvertor convertor, Response response) {
        convertor.onSuccess(response);
    }
}
