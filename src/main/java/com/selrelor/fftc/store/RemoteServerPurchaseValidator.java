/*
 * Posts a purchase receipt to a remote validation server and hands the result to the native
 * onValidated on the GL thread. validate builds the JSON body and picks one of two URLs by the
 * region set through updateRegion. It then enqueues the call on OkHttp, whose callback routes to
 * onFailed or onSuccess. The ByteBuffer given at construction is passed back with every result.
 */
package com.selrelor.fftc.store;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.belvirix.lib.store.Product;
import com.daldara.lib.system.ApplicationInfo;
import com.selrelor.fftc.statistics.AmplitudeV2;
import com.selrelor.fftc.statistics.AttributionInitializer;

import java.io.IOException;
import java.nio.ByteBuffer;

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

public class RemoteServerPurchaseValidator {
    /**
     * Native callback receiving the order id, status code, error text, data string, authorized
     * flag and multiplier.
     */
    private native void onValidated(ByteBuffer ccpObject, String orderId, int status, String error, String data, boolean authorized, double multiplier);

    /**
     * One client per validator; every validate call goes through it asynchronously.
     */
    private final OkHttpClient _client = new OkHttpClient();
    private final String _remoteServerURL;
    private final String _remoteServerURLRus;
    private final ByteBuffer _ccpObject;

    /**
     * Only 1 selects the Rus URL; the initial 0 and any other value select the default URL.
     */
    private int _regionID;

    public RemoteServerPurchaseValidator(ByteBuffer ccpObject, String serverUrl, String serverUrlRus) {
        _remoteServerURL = serverUrl;
        _remoteServerURLRus = serverUrlRus;
        _ccpObject = ccpObject;

        _regionID = 0;
    }

    private String makeBody(Purchase purchase) {
        try {
            JSONObject packet = new JSONObject();

            packet.put("bundle_id", ApplicationInfo.getName());
            packet.put("user_id", AmplitudeV2.GetAmplitudeDeviceId());
            packet.put("adjust_id", AttributionInitializer.GetAdjustUID());
            packet.put("device_type", "Android");
            // The receipt is parsed into a JSONObject so it is nested in the packet as an object,
            // not as an escaped string.
            packet.put("receipt", new JSONObject(purchase.getOriginalJson()));

            return packet.toString();
        } catch (JSONException e) {
            // A JSON error yields a null body instead of an exception.
            return null;
        }
    }

    public void onFailed(String orderId){
        // A network failure reports status 4 with empty error and data, not authorized and
        // multiplier 1.0. It runs on OkHttp's callback thread, hence the hop to the GL thread.
        NorvanexEngine.runOnGLThread(() -> onValidated(
                _ccpObject,
                orderId,
                4,
                "",
                "",
                false,
                1.0));
    }

    // Fields that could not be read before a parse error keep their defaults.
    public void onSuccess(String orderId, Response response){
        int status = -1;
        String error = "";
        String data = "";
        boolean authorized = false;
        double multiplier = 1.0;
        if (response.body() != null) {
            try {
                // The HTTP status code is not consulted, only the JSON; any exception, such as a
                // non-JSON body or a missing key, is swallowed.
                JSONObject answer = new JSONObject(response.body().string());

                // Keys are read in order, so a body {"status":0,"error":"x"} yields status 0 and
                // error "x", while data stays "", authorized false and multiplier 1.0.
                status = answer.getInt("status");
                error = answer.getString("error");

                data = answer.getString("data");
                authorized = answer.getBoolean("authorized");
                multiplier = answer.getDouble("multiplier");
            } catch (Exception ignored) {
            }
        }

        // Prints only when ValidatorLogger has debug output enabled.
        ValidatorLogger.getInstance().PrintToLog(status, error, data, authorized, multiplier);

        // Copies into effectively final locals because the lambda below can only capture those.
        int finalStatus = status;
        String finalError = error;
        String finalData = data;
        boolean finalAuthorized = authorized;
        double finalMultiplier = multiplier;
        NorvanexEngine.runOnGLThread(() -> onValidated(
                _ccpObject,
                orderId,
                finalStatus,
                finalError,
                finalData,
                finalAuthorized,
                finalMultiplier));
    }

    public void updateRegion(int regionId) {
       _regionID = regionId;
    }

    public void validate(Product product) {
        String body = makeBody(product);

        // FORCE_NETWORK bypasses OkHttp's cache so every validation reaches the server.
        Request req = new Request.Builder()
                .url(_regionID==1?_remoteServerURLRus:_remoteServerURL)
                .post(RequestBody.create(body, MediaType.parse("application/json")))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        // Captured before enqueueing so both callbacks report the same order id.
        String orderID = product.getOrderId();
        // enqueue returns at once; the result arrives later on an OkHttp thread.
        _client.newCall(req).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                onFailed(orderID);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                onSuccess(orderID, response);
            }
        });
    }
}
