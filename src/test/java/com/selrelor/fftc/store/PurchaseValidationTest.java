/*
 * Checks the purchase validator and the purchase uid observer. RemoteServerPurchaseValidator is
 * pointed at port 1 on localhost, so its request fails, and the test reads the onValidated call it
 * makes. PurchaseUidObserver must report whether an Adjust id has been stored.
 */
package com.selrelor.fftc.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belvirix.lib.store.Product;
import com.selrelor.fftc.AppActivity;
import com.selrelor.fftc.statistics.AttributionInitializer;

import gameside.GameSide;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseValidationTest {
    /**
     * A receipt in purchase JSON form; its orderId, GPA.1, is passed back in onValidated.
     */
    private static final String RECEIPT = "{\"orderId\":\"GPA.1\",\"productId\":\"com.selrelor.fftc.coins_small\","
            + "\"purchaseState\":1,\"purchaseToken\":\"token-1\"}";

    @Before
    public void start() {
        GameSide.clear();
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    @Test
    public void failedRequestGivesStatus4() throws Exception {
        ByteBuffer cpp = ByteBuffer.allocate(8);
        new RemoteServerPurchaseValidator(cpp, "http://localhost:1/validate", "http://localhost:1/ru/validate")
                .validate(new Product(RECEIPT, "signature"));
        GameSide.Call validated = GameSide.await("onValidated", 10000);
        // The call carries the handle, the order id, status 4, two empty strings, false and 1.0.
        assertEquals(List.of(cpp, "GPA.1", 4, "", "", false, 1.0), validated.args);
    }

    @Test
    public void uidObserverSeesTheAdjustId() throws Exception {
        PurchaseUidObserver observer = new PurchaseUidObserver(ByteBuffer.allocate(8));
        assertFalse(observer.Get());
        // setAdjustAdid is reached by reflection from this package.
        Method setAdid = AttributionInitializer.class.getDeclaredMethod("setAdjustAdid", String.class);
        setAdid.setAccessible(true);
        setAdid.invoke(null, "adid-1");
        try {
            assertTrue(observer.Get());
        } finally {
            // Resets the id in finally, so a failed assertion cannot leave it set for later tests.
            setAdid.invoke(null, "");
        }
    }
}
