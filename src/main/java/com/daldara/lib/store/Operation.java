/*
 * Base for a unit of billing work: a ready client goes to the subclass's perform, and failed setup
 * schedules fail() through NorvanexEngine.runOnGLThread instead.
 */
package com.daldara.lib.store;

import com.android.billingclient.api.BillingClient;

import org.norvanex.lib.NorvanexEngine;

public abstract class Operation {
    public void perform(BillingClient billingClient, boolean isOk) {
        if (isOk)
            perform(billingClient);
        else {
            NorvanexEngine.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    fail();
                }
            });
        }
    }

    protected abstract void fail();

    protected abstract void perform(BillingClient billingClient);
}
