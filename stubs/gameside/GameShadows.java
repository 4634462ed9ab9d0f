// Stand-in for the game's C++ side in this build: Robolectric shadows of the classes that declare the game's native callbacks.
// Each native method is recorded in GameSide; the native getters answer what GameSide was set to. robolectric.properties lists them.
package gameside;

import com.belvirix.lib.store.Product;
import com.belvirix.lib.store.SkuProductDetail;

import java.nio.ByteBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each callback shadow passes its arguments, in declared order, to GameSide.record under the
 * shadowed class's simple name and the method name, and does nothing else. The getter shadows
 * ignore their ByteBuffer and log the read through the same record call with no arguments. They
 * then look the value up by method name alone, so a getter that was never set gives 0. An int
 * getter truncates a value set as a double: 2.7 read through intValue gives 2.
 */
public final class GameShadows {
    private GameShadows() {
    }

    @Implements(com.selrelor.fftc.MainDispatcher.class)
    public static class ShadowMainDispatcher {
        @Implementation
        protected void onRun(ByteBuffer ccpPtr) {
            GameSide.record("MainDispatcher", "onRun", ccpPtr);
        }
    }

    @Implements(com.selrelor.fftc.RemoteTimerImplementation.class)
    public static class ShadowRemoteTimerImplementation {
        @Implementation
        protected void onLoaded(ByteBuffer objectCCP, boolean state, double date) {
            GameSide.record("RemoteTimerImplementation", "onLoaded", objectCCP, state, date);
        }
    }

    @Implements(com.selrelor.fftc.remote.RemoteServer.class)
    public static class ShadowRemoteServer {
        @Implementation
        protected void onMailLoaded(ByteBuffer mail, boolean result, String data) {
            GameSide.record("RemoteServer", "onMailLoaded", mail, result, data);
        }

        @Implementation
        protected void onUserRegistred(ByteBuffer callback, boolean result, String playerId) {
            GameSide.record("RemoteServer", "onUserRegistred", callback, result, playerId);
        }
    }

    @Implements(com.selrelor.fftc.segmentation.LocationChecker.class)
    public static class ShadowLocationChecker {
        @Implementation
        protected void onResponse(ByteBuffer ccpObject, String countryCode) {
            GameSide.record("LocationChecker", "onResponse", ccpObject, countryCode);
        }
    }

    @Implements(com.selrelor.fftc.statistics.AmplitudeSwitcher.class)
    public static class ShadowAmplitudeSwitcher {
        @Implementation
        protected void onResponse(ByteBuffer objectCCP, boolean setAmplitudeUs) {
            GameSide.record("AmplitudeSwitcher", "onResponse", objectCCP, setAmplitudeUs);
        }
    }

    @Implements(com.selrelor.fftc.statistics.AdsRevenueInfoLoader.class)
    public static class ShadowAdsRevenueInfoLoader {
        @Implementation
        protected void onFailed(ByteBuffer ccpObject) {
            GameSide.record("AdsRevenueInfoLoader", "onFailed", ccpObject);
        }

        @Implementation
        protected void onLoaded(ByteBuffer ccpObject, double paramInterstitial, double paramReward, double paramPayout) {
            GameSide.record("AdsRevenueInfoLoader", "onLoaded", ccpObject, paramInterstitial, paramReward, paramPayout);
        }
    }

    @Implements(com.selrelor.fftc.statistics.FBRemoteTaskLoader.class)
    public static class ShadowFBRemoteTaskLoader {
        @Implementation
        protected void onLoaded(ByteBuffer ccpObject, boolean b_result, boolean b_revenueAllowed) {
            GameSide.record("FBRemoteTaskLoader", "onLoaded", ccpObject, b_result, b_revenueAllowed);
        }
    }

    @Implements(com.selrelor.fftc.statistics.UserPropertysCollector.class)
    public static class ShadowUserPropertysCollector {
        @Implementation
        protected void onUserPropertiesCheckFinished(ByteBuffer ccpObject, String json) {
            GameSide.record("UserPropertysCollector", "onUserPropertiesCheckFinished", ccpObject, json);
        }
    }

    @Implements(com.selrelor.fftc.statistics.AdsStatistics.class)
    public static class ShadowAdsStatistics {
        @Implementation
        protected int GetNativeRewardedVideoByDayCount(ByteBuffer ccpObject) {
            return GameSide.get("AdsStatistics", "GetNativeRewardedVideoByDayCount").intValue();
        }

        @Implementation
        protected int GetNativeDaysFromFirst(ByteBuffer ccpObject) {
            return GameSide.get("AdsStatistics", "GetNativeDaysFromFirst").intValue();
        }

        @Implementation
        protected int getTotalWatchedInterstitialsCount(ByteBuffer ccpObject) {
            return GameSide.get("AdsStatistics", "getTotalWatchedInterstitialsCount").intValue();
        }

        @Implementation
        protected double GetTotalRevenue(ByteBuffer ccpObject) {
            return GameSide.get("AdsStatistics", "GetTotalRevenue").doubleValue();
        }

        @Implementation
        protected int getTotalWatchedRewardedVideosCount(ByteBuffer ccpObject) {
            return GameSide.get("AdsStatistics", "getTotalWatchedRewardedVideosCount").intValue();
        }
    }

    @Implements(com.selrelor.fftc.statistics.GameStatistics.class)
    public static class ShadowGameStatistics {
        @Implementation
        protected int getTotalGamesCount(ByteBuffer ccpObject) {
            return GameSide.get("GameStatistics", "getTotalGamesCount").intValue();
        }

        @Implementation
        protected int getTotalSessionsCount(ByteBuffer ccpObject) {
            return GameSide.get("GameStatistics", "getTotalSessionsCount").intValue();
        }

        @Implementation
        protected int getTotalYearsInGameCount(ByteBuffer ccpObject) {
            return GameSide.get("GameStatistics", "getTotalYearsInGameCount").intValue();
        }
    }

    @Implements(com.selrelor.fftc.store.RemoteServerPurchaseValidator.class)
    public static class ShadowRemoteServerPurchaseValidator {
        @Implementation
        protected void onValidated(ByteBuffer ccpObject, String orderId, int status, String error, String data, boolean authorized, double multiplier) {
            GameSide.record("RemoteServerPurchaseValidator", "onValidated", ccpObject, orderId, status, error, data, authorized, multiplier);
        }
    }

    @Implements(com.selrelor.fftc.ads.Banner.class)
    public static class ShadowBanner {
        @Implementation
        protected void onClicked(ByteBuffer ccpObject) {
            GameSide.record("Banner", "onClicked", ccpObject);
        }

        @Implementation
        protected void onChangeVisibility(ByteBuffer ccpObject, boolean isVisible) {
            GameSide.record("Banner", "onChangeVisibility", ccpObject, isVisible);
        }

        @Implementation
        protected void onRevenueFormed(ByteBuffer ccpObject, String source, double revenue) {
            GameSide.record("Banner", "onRevenueFormed", ccpObject, source, revenue);
        }
    }

    @Implements(com.selrelor.fftc.ads.Interstitial.class)
    public static class ShadowInterstitial {
        @Implementation
        protected void onFinish(ByteBuffer ccpObject, boolean success) {
            GameSide.record("Interstitial", "onFinish", ccpObject, success);
        }

        @Implementation
        protected void onClicked(ByteBuffer ccpObject) {
            GameSide.record("Interstitial", "onClicked", ccpObject);
        }

        @Implementation
        protected void onRevenueFormed(ByteBuffer ccpObject, String source, double ecpm) {
            GameSide.record("Interstitial", "onRevenueFormed", ccpObject, source, ecpm);
        }

        @Implementation
        protected void onAdsLoadStop(ByteBuffer ccpObject, String error) {
            GameSide.record("Interstitial", "onAdsLoadStop", ccpObject, error);
        }

        @Implementation
        protected void onLoaded(ByteBuffer ccpObject) {
            GameSide.record("Interstitial", "onLoaded", ccpObject);
        }

        @Implementation
        protected void onStartLoad(ByteBuffer ccpObject) {
            GameSide.record("Interstitial", "onStartLoad", ccpObject);
        }
    }

    @Implements(com.selrelor.fftc.ads.RewardedVideo.class)
    public static class ShadowRewardedVideo {
        @Implementation
        protected void onFinish(ByteBuffer ccpObject, boolean success) {
            GameSide.record("RewardedVideo", "onFinish", ccpObject, success);
        }

        @Implementation
        protected void onClicked(ByteBuffer ccpObject) {
            GameSide.record("RewardedVideo", "onClicked", ccpObject);
        }

        @Implementation
        protected void onReward(ByteBuffer ccpObject) {
            GameSide.record("RewardedVideo", "onReward", ccpObject);
        }

        @Implementation
        protected void onRevenueFormed(ByteBuffer ccpObject, String source, double ecpm) {
            GameSide.record("RewardedVideo", "onRevenueFormed", ccpObject, source, ecpm);
        }

        @Implementation
        protected void onAdsLoadStop(ByteBuffer ccpObject, String error) {
            GameSide.record("RewardedVideo", "onAdsLoadStop", ccpObject, error);
        }

        @Implementation
        protected void onLoaded(ByteBuffer ccpObject) {
            GameSide.record("RewardedVideo", "onLoaded", ccpObject);
        }

        @Implementation
        protected void onStartLoad(ByteBuffer ccpObject) {
            GameSide.record("RewardedVideo", "onStartLoad", ccpObject);
        }
    }

    @Implements(com.belvirix.lib.store.PurchaseProcessor.class)
    public static class ShadowPurchaseProcessor {
        @Implementation
        protected void onSuccess(ByteBuffer cpp, Product[] products) {
            GameSide.record("PurchaseProcessor", "onSuccess", cpp, products);
        }

        @Implementation
        protected void onFailed(ByteBuffer cpp) {
            GameSide.record("PurchaseProcessor", "onFailed", cpp);
        }

        @Implementation
        protected void onStartPurchasing(ByteBuffer cpp) {
            GameSide.record("PurchaseProcessor", "onStartPurchasing", cpp);
        }

        @Implementation
        protected void onRestored(ByteBuffer cpp) {
            GameSide.record("PurchaseProcessor", "onRestored", cpp);
        }

        @Implementation
        protected void onAlreadyOwned(ByteBuffer cpp) {
            GameSide.record("PurchaseProcessor", "onAlreadyOwned", cpp);
        }
    }

    @Implements(com.belvirix.lib.store.ProductsList.class)
    public static class ShadowProductsList {
        @Implementation
        protected void onLoaded(ByteBuffer cppObject, boolean isOk, SkuProductDetail[] list) {
            GameSide.record("ProductsList", "onLoaded", cppObject, isOk, list);
        }
    }

    @Implements(com.belvirix.lib.store.Yookassa.YookassaOperations.class)
    public static class ShadowYookassaOperations {
        @Implementation
        protected void onTokenCreated(ByteBuffer cpp, String token, double price) {
            GameSide.record("YookassaOperations", "onTokenCreated", cpp, token, price);
        }

        @Implementation
        protected void onTokenFailed(ByteBuffer cpp, String error) {
            GameSide.record("YookassaOperations", "onTokenFailed", cpp, error);
        }

        @Implementation
        protected void onSecureSuccess(ByteBuffer cpp) {
            GameSide.record("YookassaOperations", "onSecureSuccess", cpp);
        }

        @Implementation
        protected void onSecureFailed(ByteBuffer cpp) {
            GameSide.record("YookassaOperations", "onSecureFailed", cpp);
        }

        @Implementation
        protected void onSecureCanceled(ByteBuffer cpp) {
            GameSide.record("YookassaOperations", "onSecureCanceled", cpp);
        }
    }

    @Implements(com.daldara.lib.server.CurrencyConvertor.class)
    public static class ShadowCurrencyConvertor {
        @Implementation
        protected void onConverted(ByteBuffer ptrBuffer, String po_json_b64) {
            GameSide.record("CurrencyConvertor", "onConverted", ptrBuffer, po_json_b64);
        }
    }
}
