/*
 * Talks to a remote mail service over OkHttp with JSON POST bodies: it loads a player's letters,
 * registers a user and marks letters seen. Calls are asynchronous. The first two pass their
 * outcome to native code through runOnGLThread, handing back the caller's ByteBuffer with a
 * success flag and a string. The base URL depends on the region set with UpdateRegion.
 */
package com.selrelor.fftc.remote;

import androidx.annotation.NonNull;

import com.selrelor.fftc.R;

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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteServer {

    private final OkHttpClient _client = new OkHttpClient();

    private int _regionId = 0;

    private String GetUrl()
    {
        // Region 1 selects the RemoteServerMailURLRus resource; 0 and every other value use
        // RemoteServerMailURL.
        if (_regionId == 1)
        {
            return NorvanexEngine.getActivity().getString(R.string.RemoteServerMailURLRus);
        }
        else
        {
            return NorvanexEngine.getActivity().getString(R.string.RemoteServerMailURL);
        }
    }

    /**
     * Each body builder returns an empty string if JSONObject.put throws, so the request still
     * goes out with that empty body.
     */
    private String makeMailCheckBody(String playerId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("player_id", playerId);
            return jsonObject.toString();
        } catch (JSONException jsonException) {
            return "";
        }
    }

    private String makeMailIdsBody(String[] ids) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray array = new JSONArray(ids);
            jsonObject.put("m_ids", array);
            return jsonObject.toString();
        } catch (JSONException jsonException) {
            return "";
        }
    }

    private String makeRegisterBody(String userId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", userId);
            jsonObject.put("user_name", "");
            return jsonObject.toString();
        } catch (JSONException jsonException) {
            return "";
        }
    }

    public void UpdateRegion(int regionId) {
        _regionId = regionId;
    }

    public void LoadMail(final ByteBuffer mails, String playerId) {
        // FORCE_NETWORK skips the HTTP cache, so each check reaches the server.
        Request request = new Request.Builder()
                .url(GetUrl() + "/api/data/get")
                .post(RequestBody.create(makeMailCheckBody(playerId), MediaType.parse("application/json")))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        _client.newCall(request).enqueue(new Callback() {
            // OkHttp runs both callbacks on its own threads, so results are posted to the GL
            // thread before native code is called.
            @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                NorvanexEngine.runOnGLThread(() -> onMailLoaded(mails, false, ""));
            }

            @Override public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // status starts at -1, so any parse failure before status is read reports false;
                // if status parses as 0 but data or m_Letters is missing, the result is true with
                // the empty array string "[]".
                int status = -1;
                JSONArray mailsJson = new JSONArray();

                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    status = jsonObject.getInt("status");
                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                    mailsJson = dataJsonObject.getJSONArray("m_Letters");
                } catch (Exception e) {}

                final boolean result = (status == 0);
                // The array is serialized back to a JSON string for the native side.
                final String serializedMails = mailsJson.toString();

                NorvanexEngine.runOnGLThread(() -> onMailLoaded(mails, result, serializedMails));
            }
        });
    }

    /**
     * Posts user_id with an empty user_name to the same endpoint as LoadMail and reports the
     * player_id the server returns.
     */
    public void RegisterUser(final ByteBuffer callback, String userId) {
        Request request = new Request.Builder()
                .url(GetUrl() + "/api/data/get")
                .post(RequestBody.create(makeRegisterBody(userId), MediaType.parse("application/json")))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        _client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
                NorvanexEngine.runOnGLThread(() -> onUserRegistred(callback, false, ""));
            }

            @Override public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // As in LoadMail, success needs status 0; playerId stays empty if data or
                // player_id is missing.
                int status = -1;
                String playerId = "";

                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    status = jsonObject.getInt("status");
                    JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                    playerId = dataJsonObject.getString("player_id");
                } catch (Exception e) {}

                final boolean result = (status == 0);
                final String resPlayerId = playerId;

                NorvanexEngine.runOnGLThread(() -> onUserRegistred(callback, result, resPlayerId));
            }
        });
    }

    /**
     * Sends ids as the m_ids array; neither a failure nor the parsed status reaches the callback
     * or native code.
     */
    public void SetMailSeen(final ByteBuffer callback, String[] ids) {
        Request request = new Request.Builder()
                .url(GetUrl() + "/api/mail/seen")
                .post(RequestBody.create(makeMailIdsBody(ids), MediaType.parse("application/json")))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        _client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    jsonObject.getInt("status");
                } catch (Exception e) {}
            }
        });
    }

    /**
     * Implemented in native code; it is called on the GL thread with the caller's buffer, the
     * status-0 flag and the serialized letters.
     */
    private native void onMailLoaded(ByteBuffer mail, boolean result, String data);

    /**
     * Receives the registration outcome and the player_id, or an empty string when none was read.
     */
    private native void onUserRegistred(ByteBuffer callback, boolean result, String playerId);
}
