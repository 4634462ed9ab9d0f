/*
 * Exercises PurchaseProcessor under Robolectric against the billing classes that BillingForTests
 * controls, and reads each result from the native callbacks GameSide records. Every test starts
 * from loadProducts, which resets billing to unpaid, starts AppActivity, builds the processor and
 * loads the three configured products into details. Billing answers arrive asynchronously, so
 * await first drains the main looper and then waits for the named callback. Tests clear GameSide
 * before each step, so the recorded calls checked afterward start from that step.
 */
package com.belvirix.lib.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingForTests;
import com.selrelor.fftc.AppActivity;
import com.selrelor.fftc.store.Config;
import com.selrelor.fftc.store.PurchaseCleaner;

import gameside.GameSide;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PurchaseProcessorTest {
    private PurchaseProcessor processor;
    private SkuProductDetail[] details;

    @Before
    public void loadProducts() throws Exception {
        // Reset comes before the activity and processor are built, so they never start from a paid
        // flag or an owned purchase.
        BillingForTests.reset();
        GameSide.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
        processor = new PurchaseProcessor(ByteBuffer.allocate(8));
        List<String> ids = new ArrayList<>();
        for (Config.Item item : Config.getProducts()) {
            ids.add(item.getID());
        }
        new ProductsList(ByteBuffer.allocate(8), processor).load(ids.toArray(new String[0]));
        // Index 1 of onLoaded carries the load's success flag and index 2 the details array.
        GameSide.Call loaded = await("onLoaded");
        assertEquals(true, loaded.args.get(1));
        details = (SkuProductDetail[]) loaded.args.get(2);
        assertEquals(3, details.length);
        // These checks fix details[0] as the small coins product at $0.99, whose micros value is
        // 0.99 × 1,000,000 = 990000.
        assertEquals("com.selrelor.fftc.coins_small", details[0].getSku());
        assertEquals("$0.99", details[0].getPrice());
        assertEquals(990000L, details[0].getPriceAmountMicros());
    }

    @After
    public void unpay() {
        // Also resetting after each test keeps a paid flag or an owned purchase from reaching the
        // next test, even when an assertion fails midway.
        BillingForTests.reset();
    }

    /** Runs the billing answers waiting on the main looper, then the callback on the GL thread. */
    private static GameSide.Call await(String method) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        // Waits up to 20000 ms for the callback; a null result fails the test, with the method
        // name as the message.
        GameSide.Call call = GameSide.await(method, 20000);
        assertNotNull(method, call);
        return call;
    }

    private static Product[] products(GameSide.Call onSuccess) {
        // onSuccess carries the products at index 1.
        return (Product[]) onSuccess.args.get(1);
    }

    @Test
    public void purchaseAnswersUnpaid() throws Exception {
        GameSide.clear();
        processor.purchase(details[0]);
        await("onFailed");
        // While billing is unpaid, a purchase produces exactly onStartPurchasing and then
        // onFailed, with nothing in between, and a later query finds no owned products.
        assertEquals(List.of("onStartPurchasing", "onFailed"),
                GameSide.calls().stream().map(c -> c.method).toList());

        processor.queryPurchasesAsync();
        assertEquals(0, products(await("onSuccess")).length);
    }

    @Test
    public void paidPurchaseIsOwnedUntilConsumed() throws Exception {
        BillingForTests.setPaid(true);
        GameSide.clear();
        processor.purchase(details[2]);
        Product[] bought = products(await("onSuccess"));
        assertEquals("com.selrelor.fftc.no_ads", bought[0].getSku());
        assertTrue(bought[0].getOrderId().startsWith("stand-in-order-"));

        GameSide.clear();
        processor.purchase(details[2]);
        // Buying a product that is already owned ends in onAlreadyOwned instead of a second order.
        await("onAlreadyOwned");

        processor.acknowledge(bought[0]);
        GameSide.clear();
        processor.queryPurchasesAsync();
        // After acknowledge, the query shows the same purchase as acknowledged. Consuming it then
        // removes it, so the last query returns none.
        assertTrue(products(await("onSuccess"))[0].isAcknowledged());

        processor.consume(bought[0]);
        GameSide.clear();
        processor.queryPurchasesAsync();
        assertEquals(0, products(await("onSuccess")).length);
    }

    @Test
    public void restoreAnswersTheHistory() throws Exception {
        GameSide.clear();
        // With an empty history, restore answers onRestored and then an empty onSuccess. After a
        // paid purchase of details[1], restore reports that product's sku.
        processor.restore();
        await("onRestored");
        assertEquals(0, products(await("onSuccess")).length);

        BillingForTests.setPaid(true);
        processor.purchase(details[1]);
        await("onSuccess");
        GameSide.clear();
        processor.restore();
        await("onRestored");
        assertEquals("com.selrelor.fftc.coins_large", products(await("onSuccess"))[0].getSku());
    }

    @Test
    public void cleanerConsumesEveryPurchase() throws Exception {
        BillingForTests.setPaid(true);
        // Two consumable purchases are owned at the same time before PurchaseCleaner runs.
        for (SkuProductDetail product : new SkuProductDetail[] {details[0], details[1]}) {
            GameSide.clear();
            processor.purchase(product);
            await("onSuccess");
        }
        GameSide.clear();
        processor.queryPurchasesAsync();
        assertEquals(2, products(await("onSuccess")).length);

        new PurchaseCleaner(processor).clean();
        // The cleaner's consumes are answered on the main looper, so that looper is idled before
        // the query that must find no purchases.
        ShadowLooper.idleMainLooper();
        GameSide.clear();
        processor.queryPurchasesAsync();
        assertEquals(0, products(await("onSuccess")).length);
    }

    @Test
    public void aFailedBillingSetupIsRetriedByTheNextOperation() throws Exception {
        // Only this processor's setup fails. Idling delivers that failure, and the query that
        // follows must still answer onSuccess, which needs the processor to set up billing again
        // for that operation.
        BillingForTests.failNextSetup();
        PurchaseProcessor retried = new PurchaseProcessor(ByteBuffer.allocate(8));
        ShadowLooper.idleMainLooper();
        GameSide.clear();
        retried.queryPurchasesAsync();
        assertEquals(0, products(await("onSuccess")).length);
    }

    @Test
    public void priceFormatterPrintsTheCurrency() {
        assertEquals("$4.99", PriceFormatter.print(4.99, "USD"));
    }
}
