/*
 * Runs a repeating sync of the circumstance engine, keyed by device id. startSync calls
 * circumstanceEngine.a(0), and the periodic sync starts only from the callback on its result. Each
 * tick of a minute-based stream calls circumstanceEngineSyncer with the current device id. The
 * subscription is handed to disposableManager, and its errors are logged.
 */
package com.belrorix.adkit.config

import com.belrorix.adkit.internal.C2
import com.belrorix.adkit.internal.Em
import com.belrorix.adkit.internal.F2
import com.belrorix.adkit.internal.J9
import com.belrorix.adkit.internal.L5
import com.belrorix.adkit.internal.M
import com.belrorix.adkit.internal.Po
import com.belrorix.adkit.internal.T5
import com.belrorix.adkit.internal.Yb
import com.belrorix.adkit.internal.g7_2
import com.belrorix.adkit.internal.x7_2

import java.util.concurrent.TimeUnit

internal class AdKitCofDataSyncer(
    private val circumstanceEngine: L5,
    private val circumstanceEngineSyncer: T5,
    private val deviceIdProvider: J9,
    private val disposableManager: M,
    private val scheduler: F2,
    private val logger: C2
) {
    /**
     * The interval is read as minutes, and the stream runs on a computation scheduler tagged with
     * this class name.
     */
    private fun getFlowable(syncInterval: Long): Yb<Long> {
        return Yb.a(
            0,
            syncInterval,
            TimeUnit.MINUTES,
            scheduler.computation("AdKitCofDataSyncer")
        ).d()
    }

    fun startPeriodicSync() {
        // Stream errors are only logged under this class's tag with the text "cof sync error";
        // nothing else handles them.
        val logError: (Throwable) -> Unit =
            { th -> logger.ads("AdKitCofDataSyncer", "cof sync error", th) }
        // The tick interval comes from the circumstance engine's value for
        // COF_SYNC_INTERVAL_MINUTES.
        val kitFlowable = getFlowable(
            L5.a_2.c(circumstanceEngine, AdKitCofConfiguration.COF_SYNC_INTERVAL_MINUTES, null, 2, null)
        )
        // Each tick re-syncs the circumstance engine with the current device id
        val lift = kitFlowable.a { _ ->
            circumstanceEngineSyncer.a(Em.a(deviceIdProvider.a()))
        }
        // disposableManager owns the subscription's lifetime, and every call to startPeriodicSync
        // registers one more subscription.
        disposableManager.addDisposable(
            Po.a(
                lift,
                logError,
                null,
                2,
                null
            )
        )
    }

    fun startSync(): g7_2 {
        return circumstanceEngine.a(
            0
        ).a(x7_2 { _ ->
            startPeriodicSync()
        })
    }
}
