package com.belrorix.adkit.network;

import com.belrorix.adkit.internal.B2;
import com.belrorix.adkit.internal.C2;
import com.belrorix.adkit.internal.Dc;
import com.belrorix.adkit.internal.Em;
import com.belrorix.adkit.internal.F2;
import com.belrorix.adkit.internal.S0;
import com.belrorix.adkit.internal.T0;
import com.belrorix.adkit.internal.Uk;
import com.belrorix.adkit.internal.Vk;
import com.belrorix.adkit.internal.Zk;
import com.belrorix.adkit.internal.ak;
import com.belrorix.adkit.internal.j0_2;
import com.belrorix.adkit.internal.ln;
import com.belrorix.adkit.internal.mn;
import com.belrorix.adkit.internal.y2_2;
import com.belrorix.adkit.internal.z2_2;

import u8.e0_2;

/**
 * Network client that records every request it issues and every response it gets with
 * AdKitNetworkTestValidator, while B2 does the actual work.
 */
public final class TestHttpClient extends B2 {

    public TestHttpClient(ak<T0> requestFactory, j0_2 transport, ak<Dc> responseFactory, z2_2 requestScheduler, S0 retryPolicy, y2_2 requestPolicy, F2 lifecycleWatcher, C2 requestValidator) {
        super(requestFactory, transport, responseFactory, requestScheduler, retryPolicy, requestPolicy, lifecycleWatcher, requestValidator);
    }

    @Override
    public Em<mn> issueRequest(ln request, int attempt) {
        // The request is recorded before it is sent, so it is logged even when no response
        // follows.
        AdKitNetworkTestValidator.INSTANCE.addRequest(request);
        return super.issueRequest(request, attempt).c(response -> { AdKitNetworkTestValidator.INSTANCE.addResponse(response); });
    }

    @Override
    public Em<Zk<e0_2>> retry(Vk request, Uk result, int attempt, Em<Zk<e0_2>> func) {
        return func;
    }
}
