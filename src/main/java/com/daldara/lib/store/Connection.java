/*
 * Serializes access to a BillingClient. Callers hand it Operation objects, which run at once when
 * the client is ready, or wait in a queue while one connection attempt is in flight. When setup
 * finishes, each queued operation learns whether setup succeeded, and the queue is emptied. The
 * constructor starts connecting at once, so early operations usually queue.
 */
package com.daldara.lib.store;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public class Connection implements BillingClientStateListener {
    private final BillingClient _client;
    private final ArrayList<Operation> _operations = new ArrayList<>();
    private boolean _isConnecting = false;

    public Connection(BillingClient client) {
        _client = client;
        connect();
    }

    private void connect() {
        perform(null);
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        _isConnecting = false;
        int code = billingResult.getResponseCode();
        boolean success = code == BillingClient.BillingResponseCode.OK;
        for (Operation operation : _operations)
            operation.perform(_client, success);
        _operations.clear();
    }

    // Runs the operation now if the client is ready, otherwise queues it until setup finishes.
    public void perform(Operation operation) {
        if (!_client.isReady()) {
            if (operation != null)
                _operations.add(operation);
            // The flag stops a second startConnection while one is pending; every queued operation
            // shares that attempt's result.
            if (!_isConnecting) {
                _isConnecting = true;
                _client.startConnection(this);
            }
        }
        else if (operation != null)
            operation.perform(_client, true);
    }
}
