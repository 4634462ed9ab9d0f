/*
 * Wraps the parent B2 client so that each request it issues, and each response that comes back, is
 * recorded in the shared AdKitNetworkTestValidator singleton. Retries are turned off by handing
 * back the original request unchanged.
 */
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

public final class TestHttpClient extends B2 {

    public TestHttpClient(ak<T0> requestExecutor, j0_2 requestLogger, ak<Dc> responseDecoder, z2_2 requestRetryPolicy, S0 networkQueuePicker, y2_2 networkTaskFactory, F2 scheduler, C2 logger) {
        super(requestExecutor, requestLogger, responseDecoder, requestRetryPolicy, networkQueuePicker, networkTaskFactory, scheduler, logger);
    }

    @Override
    public Em<mn> issueRequest(ln request, int attempt) {
        // The request is recorded before the parent issues it, so it is already logged if issuing
        // throws.
        AdKitNetworkTestValidator.INSTANCE.addRequest(request);
        return super.issueRequest(request, attempt).c(response -> { AdKitNetworkTestValidator.INSTANCE.addResponse(response); });
    }

    @Override
    public Em<Zk<e0_2>> retry(Vk messageType, Uk error, int attemptNumber, Em<Zk<e0_2>> request) {
        // No new attempt is scheduled, so the first attempt's result is the final one.
        return request;
    }
}
