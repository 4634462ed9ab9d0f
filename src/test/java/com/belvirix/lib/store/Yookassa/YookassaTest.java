/*
 * Drives the game's checkout classes, TokenProcessorYookassa and Secure3D, under Robolectric, with
 * the test acting as Android. Each call opens an activity for result on AppActivity, and the test
 * hands a result back either by running the checkout activity (runCheckout) or by building a paid
 * result itself (payCheckout). Results reach the game through YookassaOperations built on cpp, and
 * the native callbacks it makes are recorded by GameSide. received then lists those callbacks in
 * order, once the GL thread has caught up.
 */
package com.belvirix.lib.store.Yookassa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.selrelor.fftc.AppActivity;

import gameside.GameSide;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.norvanex.lib.NorvanexEngine;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ru.evtatia.sdk.kassa.payments.Checkout;
import ru.evtatia.sdk.kassa.payments.CheckoutStandInActivity;

@RunWith(RobolectricTestRunner.class)
public class YookassaTest {
    /**
     * received matches callbacks to this buffer with ==, so identity, not content, ties a callback
     * to this test.
     */
    private final ByteBuffer cpp = ByteBuffer.allocate(8);
    private AppActivity app;

    @Before
    public void start() {
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        GameSide.clear();
    }

    // The game's handlers stay subscribed to ActivityResultDispatcher after a test, so earlier tests'
    // callbacks also hear these results: only those of this test's C++ object are read.

    /** The native callbacks that reached this test's C++ object, once the GL thread has run what was posted. */
    private List<String> received() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The latch's countDown is queued on the GL thread after the callbacks already posted
        // there. Once it fires, those callbacks have run and been recorded; a 20 s timeout fails
        // the test.
        NorvanexEngine.runOnGLThread(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Each entry reads as the method, the arguments after the buffer as a list, and the
        // thread, for example onTokenFailed[TOKEN NOT CREATED] on GLThread.
        return GameSide.calls().stream().filter(c -> c.args.get(0) == cpp)
                .map(c -> c.method + c.args.subList(1, c.args.size()) + " on " + c.thread).collect(Collectors.toList());
    }

    /** Plays Android: runs the checkout screen that the game opened and hands its result back to the game. */
    private void runCheckout(int requestCode) {
        ShadowActivity.IntentForResult opened = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(requestCode, opened.requestCode);
        // The checkout activity is built from the exact intent the game opened and must already be
        // finishing after create. Its result code and data are then delivered to AppActivity as
        // Android would deliver them.
        Activity checkout = Robolectric.buildActivity(CheckoutStandInActivity.class, opened.intent).create().get();
        assertTrue(checkout.isFinishing());
        shadowOf(app).receiveResult(opened.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
    }

    /** Test code alone plays a paid checkout: a RESULT_OK result carrying a payment token. */
    private void payCheckout(int requestCode) {
        ShadowActivity.IntentForResult opened = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(requestCode, opened.requestCode);
        // Skips the checkout activity entirely and delivers RESULT_OK with a token extra, which
        // the processor answers with onTokenCreated.
        shadowOf(app).receiveResult(opened.intent, Activity.RESULT_OK,
                new Intent().putExtra(Checkout.EXTRA_PAYMENT_TOKEN, "paid-token"));
    }

    @Test
    public void tokenizeAnswersUnpaid() throws Exception {
        TokenProcessorYookassa processor = new TokenProcessorYookassa("key", "key-test", "shop", "shop-test", "client", "client-test");
        processor.setCallback(new YookassaOperations(cpp));

        // The first tokenize runs the checkout activity, whose result carries no token and gives
        // onTokenFailed. The second is paid and reports its token with amount 149.0. The third,
        // with null InAppInfo, fails at once.
        processor.Tokenize(false, "Coins", "100 coins", new InAppInfo(99.0));
        runCheckout(27316);
        processor.Tokenize(true, "Coins", "100 coins", new InAppInfo(149.0));
        payCheckout(27316);
        processor.Tokenize(false, "Coins", "100 coins", null);
        // A null InAppInfo fails before any activity starts, so there is no further started
        // activity.
        assertNull(shadowOf(app).getNextStartedActivityForResult());
        assertEquals(List.of("onTokenFailed[TOKEN NOT CREATED] on GLThread", "onTokenCreated[paid-token, 149.0] on GLThread",
                "onTokenFailed[inApp info is null] on GLThread"), received());
    }

    @Test
    public void secure3DAnswersCanceled() throws Exception {
        SecuredPurchase purchase = new SecuredPurchase();
        Secure3D secure = new Secure3D("shop", "shop-test", "client", "client-test", new YookassaOperations(cpp));

        secure.start3DSecure("https://3ds.localhost/confirm", false, purchase);
        // While a confirmation is running, isAvailable is false; it turns true again once the
        // result has been received.
        assertFalse(secure.isAvailable());
        runCheckout(20450);
        assertTrue(secure.isAvailable());

        secure.start3DSecure("https://3ds.localhost/confirm", true, purchase);
        payCheckout(20450);
        // the confirmation screen's error result
        secure.start3DSecure("https://3ds.localhost/confirm", false, purchase);
        ShadowActivity.IntentForResult opened = shadowOf(app).getNextStartedActivityForResult();
        // Result code 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), and with null data it
        // is reported as onSecureFailed. The checkout activity's earlier result was reported as
        // onSecureCanceled.
        shadowOf(app).receiveResult(opened.intent, 1, null);
        assertEquals(List.of("onSecureCanceled[] on GLThread", "onSecureSuccess[] on GLThread", "onSecureFailed[] on GLThread"),
                received());
    }
}
