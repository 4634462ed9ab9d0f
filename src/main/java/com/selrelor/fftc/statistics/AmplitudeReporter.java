/*
 * Forwards game, purchase, ad, daily-challenge and settings reports to the shared Amplitude
 * client. Each call becomes a named event with a JSON property object, a user-property update, an
 * Identify counter increment or a revenue record. Every property object is built inside a try
 * block that swallows JSONException. A value the JSON library rejects therefore drops that key,
 * and any keys chained after it, but the call is still sent. The CharacterInfo makeProps helper
 * gives the item, job, birthday and game-over events a common set of character keys.
 */
package com.selrelor.fftc.statistics;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;
import com.amplitude.api.Revenue;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeReporter implements LocationTimeReporter, PurchaseReporter, GameReporter, AdsReporter, Reporter, DailyChallengeReporter, StatisticReporter, AdsTrackingReporter {
    /**
     * Amplitude.getInstance() returns the library's default shared instance, and every event,
     * identify and user-property call in the class goes through this one field.
     */
    private final AmplitudeClient _client = Amplitude.getInstance();

    @Override
    public void reportItemBought(CharacterInfo info, String item, String category) {
        // Starts from the four character keys and adds item and category to the same object, so
        // the event carries six properties.
        JSONObject props = makeProps(info);
        try {
            props.put("item", item).put("category", category);
        } catch (JSONException e) {}
        _client.logEvent("CharacterItemBought", props);
    }

    @Override
    public void reportInvestition(String investition, boolean isCredit) {
        JSONObject props = new JSONObject();
        try {
            props.put("item", investition).put("isPremium", isCredit);
        } catch (JSONException e) {}
        // setUserProperties replaces the stored item and isPremium values, so the profile keeps
        // only the most recent investment, not a history.
        _client.setUserProperties(props);
    }

    @Override
    public void reportCharacterMaxAge(int maxAge) {
        JSONObject props = new JSONObject();
        try {
            props.put("maxCharacterAge", maxAge);
        } catch (JSONException e) {}
        // User properties are overwritten on each call, so the stored maxCharacterAge is whatever
        // was passed last and the caller must pass the maximum itself.
        _client.setUserProperties(props);
    }

    @Override
    public void reportCharacterBestJob(String bestJobEver) {
        JSONObject props = new JSONObject();
        try {
            props.put("bestCharacterJob", bestJobEver);
        } catch (JSONException e) {}
        _client.setUserProperties(props);
    }

    @Override
    public void reportNewGame(CharacterInfo info, String playerName, boolean tutorial) {
        // The counter goes to identify before the CharacterCreated event is logged.
        Identify counter = new Identify();
        // Identify.add increments the user property on the Amplitude side, so the count keeps
        // growing across calls instead of being replaced like a setUserProperties value.
        counter.add("totalCharactersCreatedCount", 1);
        _client.identify(counter);
        JSONObject props = new JSONObject();
        try {
            // Only the character number and tutorial flag go into this event; balance, age and job
            // are not included because makeProps is not used here.
            props.put("characterNumber", info.number)
                    .put("tutorial", tutorial);
        } catch (JSONException e) {}
        _client.logEvent("CharacterCreated", props);
    }

    @Override
    public void reportNewJob(CharacterInfo info) {
        _client.logEvent("CharacterNewJob", makeProps(info));
    }

    @Override
    public void reportCharacterBirthDay(CharacterInfo info) {
        _client.logEvent("CharacterNewAge", makeProps(info));
    }

    @Override
    public void reportGameOver(CharacterInfo info, String reason) {
        JSONObject props = makeProps(info);
        try {
            props.put("reason", reason);
        } catch (JSONException e) {}
        _client.logEvent("CharacterGameOver", props);
    }

    @Override
    public void reportTutorialStage(String stageName, boolean female) {
        JSONObject props = new JSONObject();
        try {
            props.put("stepName", stageName);
        } catch (JSONException e) {}
        _client.logEvent("CharacterFinishTutorialStep", props);
    }

    @Override
    public void LogEvent(String event, Map<String, String> values) {
    }

    @Override
    public void reportCollection(String name, int bag) {
        JSONObject props = new JSONObject();
        try {
            props.put("item", name).put("level", bag);
        } catch (JSONException e) {}
        // Written as user properties, so a later collection report replaces item and level instead
        // of adding to them.
        _client.setUserProperties(props);
    }

    @Override
    public void reportInitialLaunch()
    {
        // logEvent takes only a name here, with no property object.
        _client.logEvent("InitialLaunch");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject props = new JSONObject();
        try {
            // The ads key starts as true on first launch; reportAdsDisabled later overwrites the
            // same key with false.
            props.put("ads", true);
        } catch (JSONException e) {}
        _client.setUserProperties(props);
    }

    @Override
    public void reportDailyBonus(int day) {
        JSONObject props = new JSONObject();
        try {
            props.put("day", day);
        } catch (JSONException e) {}
        // The day goes into an event rather than a user property, so each bonus claim stays as its
        // own record.
        _client.logEvent("DailyBonus", props);
    }

    @Override
    public void reportRewardedVideoRequested(String location) {
        JSONObject props = new JSONObject();
        try {
            props.put("location", location);
        } catch (JSONException e) {}
    }

    @Override
    public void reportRewardedVideoFinished(String location, float buttonPressTimeMilliseconds) {
        Identify counter = new Identify();
        // Uses the same Identify add pattern as character creation, with the counter sent before
        // the event itself is logged.
        counter.add("totalRewardedVideoWatchedCount", 1);
        _client.identify(counter);
        JSONObject props = new JSONObject();
        try {
            // location is put first, so if the float time is NaN or infinite the second put throws
            // and the event still carries location but no time.
            props.put("location", location).put("time", buttonPressTimeMilliseconds);
        } catch (JSONException e) {}
        _client.logEvent("RewardedVideoWatched", props);
    }

    @Override
    public void reportInterstitialPresented(float buttonPressTimeMilliseconds) {
        Identify counter = new Identify();
        counter.add("totalInterstitialsWatchedCount", 1);
        _client.identify(counter);
        JSONObject props = new JSONObject();
        try {
            // If the time is NaN or infinite, this put throws and an empty object is still logged.
            props.put("time", buttonPressTimeMilliseconds);
        } catch (JSONException e) {}
        _client.logEvent("InterstitialWatched", props);
    }

    @Override
    public void reportInterstitialLoaded(float timeInSec) {
    }

    @Override
    public void reportWatchingVideoLoaded(float timeInSec) {
    }

    @Override
    public void reportRewardedVideoClick()
    {
        reportClick("RewardedVideo");
    }

    @Override
    public void reportInterstitialClick()
    {
        reportClick("Interstitial");
    }

    @Override
    public void reportAdsDisabled() {
        JSONObject props = new JSONObject();
        try {
            props.put("ads", false);
        } catch (JSONException e) {}
        _client.setUserProperties(props);
    }

    /**
     * Shared by both click reports: one AdClicked event whose type key tells RewardedVideo from
     * Interstitial, instead of a separate event name per ad kind.
     */
    private void reportClick(String name)
    {
        JSONObject props = new JSONObject();
        try {
            props.put("type", name);
        } catch (JSONException e) {}
        _client.logEvent("AdClicked", props);
    }

    @Override
    public void reportPurchaseVerified(VerifiedPurchaseInfo verifiedPurchase) {
        // Only product id and price are set on the Revenue, and it is recorded through
        // logRevenueV2 rather than logEvent.
        Revenue p = new Revenue();
        p.setProductId(verifiedPurchase.productName);
        p.setPrice(verifiedPurchase.price);
        _client.logRevenueV2(p);
    }

    @Override
    public void reportPurchaseRequested(PurchaseInfo info) {
    }

    @Override
    public void reportPurchaseCompleted(PurchaseInfo info) {
    }

    /**
     * Builds the four character keys. If a value is rejected mid-chain, the keys after it are
     * missing but the partial object is still returned. info must be non-null, since a
     * NullPointerException is not caught by the JSONException handler.
     */
    private JSONObject makeProps(CharacterInfo info)
    {
        JSONObject props = new JSONObject();
        try {
            props.put("characterNumber", info.number)
                    .put("balance", info.balance)
                    .put("age", info.age)
                    .put("job", info.job);
        } catch (JSONException e) {}
        return props;
    }

    /**
     * Reads number, balance, age and job from initialCharacterInfo and adds the result balance,
     * location and product name, under character-prefixed keys unlike the CharacterInfo version.
     * initialCharacterInfo must be non-null, because only JSONException is caught.
     */
    private JSONObject makeProps(PurchaseInfo info)
    {
        JSONObject props = new JSONObject();
        try {
            props.put("characterNumber", info.initialCharacterInfo.number)
                    .put("characterInitialBalance", info.initialCharacterInfo.balance)
                    .put("characterResultBalance", info.resultCharacterBalance)
                    .put("characterAge", info.initialCharacterInfo.age)
                    .put("characterJob", info.initialCharacterInfo.job)
                    .put("location", info.location)
                    .put("productName", info.productName);
        } catch (JSONException e) {}
        return props;
    }

    @Override
    public void reportPurchaseFailed(PurchaseInfo info) {
    }

    @Override
    public void reportPurchaseRestored(PurchaseInfo info) {
    }

    @Override
    public void report(int code, Map<String, Double> values) {
    }

    @Override
    public void reportNotificationsEnabled(boolean enabled) {
        // The same flag goes out twice, under pushNotificationsEnabled as a user property and
        // under enabled in an event.
        JSONObject userProps = new JSONObject();
        try {
            userProps.put("pushNotificationsEnabled", enabled);
        } catch (JSONException e) {}
        _client.setUserProperties(userProps);
        JSONObject eventProps = new JSONObject();
        try {
            eventProps.put("enabled", enabled);
        } catch (JSONException e) {}
        _client.logEvent("PushNotificationsRequested", eventProps);
    }

    @Override
    public void reportRevenue(String selectedCurrency) {
        a_2.a(this, selectedCurrency);
    }

    @Override
    public void ReportGDPRRequest(int gdpr_status, int channel) {
        JSONObject props = new JSONObject();
        try {
            // The raw integer status is sent as is, with no mapping to names here.
            props.put("status", gdpr_status);
        } catch (JSONException e) {}
        _client.logEvent("gdpr_request", props);
    }

    @Override
    public void SetUserProperties(Map<String, String> userProperties) {
        JSONObject props = new JSONObject();
        try {
            // Each entry becomes one string-valued user property, replacing any earlier value
            // under that key. An empty map still sends an empty object, and a null map throws
            // NullPointerException outside the JSONException handler.
            for (Map.Entry<String, String> entry : userProperties.entrySet()) {
                props.put(entry.getKey(), entry.getValue());
            }
        }catch (JSONException e) {}
        _client.setUserProperties(props);
    }

    @Override
    public void ReportDailyChallengeComplete(int question_index) {
        JSONObject props = new JSONObject();
        try {
            // The same int argument is sent under takeReward here and under acceptCount in the
            // accepted event, so the two events use different keys for it.
            props.put("takeReward", question_index);
        } catch (JSONException e) {}
        _client.logEvent("DailyChallenge_Complete", props);
    }

    @Override
    public void ReportDailyChallengeAccepted(int question_index) {
        JSONObject props = new JSONObject();
        try {
            props.put("acceptCount", question_index);
        } catch (JSONException e) {}
        _client.logEvent("DailyChallenge_Accepted", props);
    }

    @Override
    public void ReportDailyChallengePressed(boolean isWaiting) {
        JSONObject props = new JSONObject();
        try {
            props.put("isWaiting", isWaiting);
        } catch (JSONException e) {}
        _client.logEvent("DailyChallenge_Pressed", props);
    }

    @Override
    public void ReportDailyChallengeSuperbonus() {
        // Logged by name only, with no property object, like InitialLaunch.
        _client.logEvent("DailyChallenge_Superbonus");
    }
}
