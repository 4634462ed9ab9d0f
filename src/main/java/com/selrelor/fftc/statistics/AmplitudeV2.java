/*
 * Sends revenue, events and user properties to the shared client from Amplitude.getInstance. Map
 * parameters are copied into a JSONObject and string parameters are parsed into one. Parse or put
 * failures are swallowed, so the call still goes out with whatever was built, possibly an empty
 * object. Verified real purchases become Revenue records mirrored to ValidatorLogger.
 * GetAmplitudeDeviceId is static, so AdjustReporter reads the device id without an instance.
 */
package com.selrelor.fftc.statistics;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Revenue;
import com.selrelor.fftc.store.ValidatorLogger;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeV2 implements PurchaseReporter, AdsTrackingReporter, UserPropsReporter, StatisticReporter {
    private final AmplitudeClient _client;
    private final AdsStatistics _adsStatistics;

    public AmplitudeV2(ByteBuffer ccpObject) {
        _adsStatistics = new AdsStatistics(ccpObject);
        _client = Amplitude.getInstance();
    }

    /**
     * Reads the id from the shared Amplitude instance, the same one _client holds.
     */
    public static String GetAmplitudeDeviceId() {
        return Amplitude.getInstance().getDeviceId();
    }

    @Override
    public void reportPurchaseVerified(VerifiedPurchaseInfo purchaseInfo) {

    }

    @Override
    public void reportPurchaseVerifiedReal(VerifiedPurchaseInfo purchaseInfo) {
        Revenue revenue = new Revenue();
        revenue.setProductId(purchaseInfo.productName);
        // The Revenue record carries only product id and price, and the map below mirrors those
        // two.
        revenue.setPrice(purchaseInfo.price);
        this._client.logRevenueV2(revenue);

        Map<String, Object> map = new HashMap<>();
        map.put("revenue",purchaseInfo.price);
        map.put("product", purchaseInfo.productName);
        ValidatorLogger.getInstance().PrintToLog("Amplitude", "revenue", map);
    }

    @Override
    public void reportRestore() {

    }

    @Override
    public void SetUserProperties(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        try {
            // params must not be null. A put that throws, for example on a NaN Double, stops the
            // loop, so only the entries before it are set.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {

        }
        _client.setUserProperties(jsonObject);
    }

    @Override
    public void LogEvent(String eventName, String eventParams) {
        JSONObject jsonObject =  new JSONObject();
        try {
            // Invalid JSON keeps the empty object created above, and the event is still logged
            // with no properties.
            jsonObject = new JSONObject(eventParams);
        } catch (JSONException ignored) {
        }
        _client.logEvent(eventName, jsonObject);
    }

    @Override
    public void LogEvent(String eventName, Map<String, Object> eventParams) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike AdjustReporter.LogEvent, a null map here throws NullPointerException, which
            // the JSONException catch does not handle.
            for (Map.Entry<String, Object> entry : eventParams.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignored) {
        }
        _client.logEvent(eventName, jsonObject);
    }

    @Override
    public void ReportGDPRRequest(int requests_value, int consent_value)
    {

    }

    @Override
    public void reportUserPropertys(String userPropertys)
    {
        try {
            // Invalid JSON means no properties are set at all for this call.
            JSONObject propsPayload = new JSONObject(userPropertys);
            _client.setUserProperties(propsPayload);
        } catch (JSONException ignored) { }
    }

    public void reportInitialLaunch()
    {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("ads", true);
        } catch (JSONException ignored) {
        }

        _client.setUserProperties(jsonObject);
    }
}
