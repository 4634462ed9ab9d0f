/*
 * Runs billing operations once the BillingClient has finished setup. perform runs an operation at
 * once when the client is ready and setup has finished; otherwise it queues the operation and
 * starts a single connection attempt. onBillingSetupFinished first runs the post-load operation,
 * but only on success, then drains the queue and tells each operation whether setup succeeded.
 */
package com.belvirix.lib.store;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;

public class Connection implements BillingClientStateListener {
    private Operation _postLoadOperation;
    private final ArrayList<Operation> _operations = new ArrayList<>();
    /**
     * Set while a startConnection call is in flight so that further perform calls only queue;
     * cleared on setup finish or disconnect.
     */
    private boolean _isConnecting = false;
    private boolean _isFinished = false;
    private final BillingClient _client;

    public void Connect() {
        if (!_isConnecting)
            perform(null);
    }

    @Override
    public void onBillingServiceDisconnected() {
        _isConnecting = false;
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        boolean isOk = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
        _isConnecting = false;
        // The post-load operation runs before the queued ones so they see its effects, such as the
        // purchase client chosen in PurchaseProcessor. It is cleared after one run, so a later
        // reconnect does not repeat it.
        if (isOk && _postLoadOperation != null) {
            _postLoadOperation.perform(_client);
            _postLoadOperation = null;
        }
        _isFinished = true;
        // Every queued operation gets the setup result; on failure Operation.perform sends each
        // one to its fail body.
        for (Operation operation : _operations) {
            operation.perform(_client, isOk);
        }
        _operations.clear();
    }

    public Connection(BillingClient client) {
        _client = client;
    }

    public void perform(Operation operation) {
        // _isFinished stays true after the first setup, so later calls queue again only while the
        // client is not ready.
        if (!_client.isReady() || !_isFinished) {
            if (operation != null)
                _operations.add(operation);
            if (!_isConnecting) {
                _isConnecting = true;
                _client.startConnection(this);
            }
        } else if (operation != null) {
            operation.perform(_client, true);
        }
    }

    public void postLoadOperation(Operation operation) {
        _postLoadOperation = operation;
    }
}
