/*
 * Wraps work that needs a connected BillingClient: perform(client, isOk) runs the subclass body
 * directly on success, or posts fail to the engine's GL thread on failure.
 */
package com.belvirix.lib.store;

import com.android.billingclient.api.BillingClient;

import org.norvanex.lib.NorvanexEngine;

public abstract class Operation {
    protected abstract void fail();

    protected abstract void perform(BillingClient client);

    public void perform(BillingClient client, boolean isOk) {
        if (isOk)
            perform(client);
        else
            NorvanexEngine.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    fail();
                }
            });
    }
}
