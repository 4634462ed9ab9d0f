// Stand-in for the game's servers in this build (remote timer, mail, country check, ad-revenue values, Facebook permission,
// currency conversion, purchase validation): one local HTTP server on OkHttp's MockWebServer, on the port that the URL resources
// (res/values/strings.xml) name. Each answer is computed from its request; purchase validation never authorises.
package gameserver;

import java.io.Closeable;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameServer extends Dispatcher implements Closeable {
    /** The port of the URL resources (http://localhost:18080/...). */
    public static final int PORT = 18080;

    private MockWebServer server;
    private final Map<String, List<JSONObject>> mailByPlayer = new HashMap<>();
    private final Map<String, String> playerByUser = new LinkedHashMap<>();
    private String country = "DE";
    private double interstitial = 2.5;
    private double reward = 10.0;
    private double payout = 0.01;
    private boolean facebookRevenueAllowed = true;
    private double usdToRub = 90.0;
    private boolean down;
    private final BlockingQueue<String> answeredPaths = new LinkedBlockingQueue<>();

    /** Starts the server on localhost:PORT; while another run on this machine holds the port, waits for it (up to two minutes). */
    public static GameServer start() throws IOException, InterruptedException {
        GameServer gameServer = new GameServer();
        for (int tries = 0; ; tries++) {
            MockWebServer server = new MockWebServer();   // one that failed to bind can't be started again
            server.setDispatcher(gameServer);
            try {
                server.start(InetAddress.getByName("localhost"), PORT);
                gameServer.server = server;
                return gameServer;
            } catch (BindException portTaken) {
                if (tries == 600) {
                    throw portTaken;
                }
                Thread.sleep(200);
            }
        }
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    public synchronized void setCountry(String countryCode) {
        country = countryCode;
    }

    public synchronized void setAdsRevenue(double perThousandInterstitials, double perThousandRewarded, double minPayout) {
        interstitial = perThousandInterstitials;
        reward = perThousandRewarded;
        payout = minPayout;
    }

    public synchronized void setFacebookRevenueAllowed(boolean allowed) {
        facebookRevenueAllowed = allowed;
    }

    public synchronized void setUsdToRub(double rate) {
        usdToRub = rate;
    }

    /** While down, every connection is dropped before an answer, so each request fails. */
    public synchronized void setDown(boolean isDown) {
        down = isDown;
    }

    /** Puts a letter, unseen, in the player's mail box. */
    public synchronized void sendMail(String playerId, String mailId, String text) throws JSONException {
        mailByPlayer.computeIfAbsent(playerId, id -> new ArrayList<>())
                .add(new JSONObject().put("m_id", mailId).put("text", text).put("seen", false));
    }

    /** Waits until a request for this path has been answered; false if none comes within the timeout. */
    public boolean awaitAnswered(String path, long timeoutMillis) throws InterruptedException {
        for (String answered; (answered = answeredPaths.poll(timeoutMillis, TimeUnit.MILLISECONDS)) != null; ) {
            if (answered.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** What MockWebServer does with a connection before reading from it. */
    @Override
    public synchronized MockResponse peek() {
        return down ? new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) : super.peek();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        MockResponse response = answer(request);
        if (request.getRequestUrl() != null) {   // null: a connection dropped at its start while down
            answeredPaths.add(request.getRequestUrl().encodedPath());
        }
        return response;
    }

    private MockResponse answer(RecordedRequest request) {
        if (down) {
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        }
        HttpUrl url = request.getRequestUrl();
        // /ru/... is the Russian region's server: the same answers
        String path = url.encodedPath().replaceFirst("^/ru/", "/");
        try {
            switch (path) {
                case "/timer":
                    return json(200, new JSONObject().put("status", true).put("data", Instant.now().toEpochMilli() / 1000.0));
                case "/mail/api/data/get":
                    return playerData(new JSONObject(request.getBody().readUtf8()));
                case "/mail/api/mail/seen":
                    return mailSeen(new JSONObject(request.getBody().readUtf8()).getJSONArray("m_ids"));
                case "/country":
                    return json(200, new JSONObject().put("status", 0).put("data", new JSONObject().put("countryCode", country)));
                case "/ads/revenue":
                    return json(200, new JSONObject().put("interstitial", interstitial).put("reward", reward).put("payout", payout));
                case "/fb/settings":
                    String app = url.queryParameter("app");
                    if (app == null || app.isEmpty()) {
                        return json(400, new JSONObject().put("error", "no app"));
                    }
                    return json(200, new JSONObject().put("app", app).put("adRevenueToFacebook", facebookRevenueAllowed));
                case "/convert":
                    return convert(new JSONObject(request.getBody().readUtf8()));
                case "/validate":
                    return validate(request.getBody().readUtf8());
                default:
                    return json(404, new JSONObject().put("error", "no such path: " + url.encodedPath()));
            }
        } catch (JSONException e) {
            return new MockResponse().setResponseCode(400).setBody("bad request: " + e.getMessage());
        }
    }

    /** A body with player_id loads that player's mail; one with user_id registers the user and gives the player id. */
    private MockResponse playerData(JSONObject body) throws JSONException {
        if (body.has("player_id")) {
            JSONArray letters = new JSONArray(mailByPlayer.getOrDefault(body.getString("player_id"), List.of()));
            return json(200, new JSONObject().put("status", 0).put("data", new JSONObject().put("m_Letters", letters)));
        }
        String userId = body.getString("user_id");
        String playerId = playerByUser.computeIfAbsent(userId, id -> "player-" + (playerByUser.size() + 1));
        return json(200, new JSONObject().put("status", 0).put("data", new JSONObject().put("player_id", playerId)));
    }

    private MockResponse mailSeen(JSONArray ids) throws JSONException {
        int marked = 0;
        for (List<JSONObject> letters : mailByPlayer.values()) {
            for (JSONObject letter : letters) {
                for (int i = 0; i < ids.length(); i++) {
                    if (letter.getString("m_id").equals(ids.getString(i))) {
                        letter.put("seen", true);
                        marked++;
                    }
                }
            }
        }
        return json(200, new JSONObject().put("status", 0).put("data", new JSONObject().put("marked", marked)));
    }

    /** Converts every number of the request from USD to RUB at the rate held, to kopecks. */
    private MockResponse convert(JSONObject body) throws JSONException {
        JSONObject answer = new JSONObject();
        for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = body.get(key);
            answer.put(key, value instanceof Number ? Math.round(((Number) value).doubleValue() * usdToRub * 100) / 100.0 : value);
        }
        return json(200, answer.put("currency", "RUB").put("rate", usdToRub));
    }

    /** Never authorises: a well-formed request is answered "not authorised", a malformed one "bad request". */
    private MockResponse validate(String body) throws JSONException {
        JSONObject answer = new JSONObject().put("data", "").put("authorized", false).put("multiplier", 1.0);
        try {
            JSONObject receipt = new JSONObject(body).getJSONObject("receipt");
            return json(200, answer.put("status", 1).put("error", "not authorised").put("data", receipt.optString("orderId")));
        } catch (JSONException e) {
            return json(400, answer.put("status", 2).put("error", "bad request"));
        }
    }

    private static MockResponse json(int code, JSONObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
