package com.belvirix.lib.store.Yookassa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selrelor.fftc.AppActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ru.evtatia.sdk.kassa.payments.Checkout;
import ru.evtatia.sdk.kassa.payments.CheckoutStandInActivity;

@RunWith(RobolectricTestRunner.class)
public class YookassaTest {
    private final List<String> got = new ArrayList<>();
    private AppActivity app;

    @Before
    public void start() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    // The game's handlers stay subscribed to ActivityResultDispatcher after a test, so the callbacks
    // here also hear later tests' results and must take what the game hands them then.

    /** Plays Android: runs the checkout screen that the game opened and hands its result back to the game. */
    private void runCheckout(int requestCode) {
        ShadowActivity.IntentForResult opened = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(requestCode, opened.requestCode);
        Activity checkout = Robolectric.buildActivity(CheckoutStandInActivity.class, opened.intent).create().get();
        assertTrue(checkout.isFinishing());
        shadowOf(app).receiveResult(opened.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
    }

    /** Test code alone plays a paid checkout: a RESULT_OK result carrying a payment token. */
    private void payCheckout(int requestCode) {
        ShadowActivity.IntentForResult opened = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(requestCode, opened.requestCode);
        shadowOf(app).receiveResult(opened.intent, Activity.RESULT_OK,
                new Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, "paid-token"));
    }

    @Test
    public void tokenizeAnswersUnpaid() {
        TokenProcessorYookassa processor = new TokenProcessorYookassa("key", "key-test", "shop", "shop-test", "client", "client-test");
        processor.setCallback(new TokenOperations() {
            @Override
            public void onTokenSuccess(String token, InAppInfo inAppInfo) {
                got.add("token " + token + " for " + (inAppInfo == null ? null : inAppInfo.getPrice()));
            }

            @Override
            public void onTokenFail(String error, String token) {
                got.add("fail " + error);
            }
        });

        processor.Tokenize(false, "Coins", "100 coins", new InAppInfo(99.0));
        runCheckout(27316);
        assertEquals(List.of("fail TOKEN NOT CREATED"), got);

        processor.Tokenize(true, "Coins", "100 coins", new InAppInfo(149.0));
        payCheckout(27316);
        assertEquals("token paid-token for 149.0", got.get(1));

        processor.Tokenize(false, "Coins", "100 coins", null);
        assertEquals("fail inApp info is null", got.get(2));
        assertNull(shadowOf(app).getNextStartedActivityForResult());
    }

    @Test
    public void secure3DAnswersCanceled() {
        SecuredPurchase purchase = new SecuredPurchase();
        Secure3D secure = new Secure3D("shop", "shop-test", "client", "client-test", new SecureOperations() {
            @Override
            public void OnSuccess(SecuredPurchase securedPurchase) {
                got.add("success " + (securedPurchase == purchase));
            }

            @Override
            public void onFailed(SecuredPurchase securedPurchase) {
                got.add("failed");
            }

            @Override
            public void onCanceled(SecuredPurchase securedPurchase) {
                got.add("canceled " + (securedPurchase == purchase));
            }
        });

        secure.start3DSecure("https://3ds.localhost/confirm", false, purchase);
        assertFalse(secure.isAvailable());
        runCheckout(20450);
        assertEquals(List.of("canceled true"), got);
        assertTrue(secure.isAvailable());

        secure.start3DSecure("https://3ds.localhost/confirm", true, purchase);
        payCheckout(20450);
        assertEquals("success true", got.get(1));
    }
}
