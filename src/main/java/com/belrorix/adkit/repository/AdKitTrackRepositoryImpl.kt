/*
 * Fires additional-format ad tracks for the ad that adKitRepository reports as currently playing.
 * fireActionTrackForBanner picks the format type and delegates to fireAdditionalFormatAdTrack. On
 * success it records a metric, bumps the session's banner track sequence and publishes a
 * BannerAdImpressionRecorded event for the current slot. fireAdditionalFormatAdTrack builds track
 * info, derives view times, passes the info to adTracker and records view-time metrics once the
 * track fires. Both methods read currentlyPlayingAd separately.
 */
package com.belrorix.adkit.repository

import com.belrorix.adkit.adsession.AdKitSession
import com.belrorix.adkit.adtrack.AdKitTrackFactory
import com.belrorix.adkit.external.AdKitAdEntity
import com.belrorix.adkit.external.BannerAdImpressionRecorded
import com.belrorix.adkit.external.InternalEventWithSlotId
import com.belrorix.adkit.internal.C2
import com.belrorix.adkit.internal.Em
import com.belrorix.adkit.internal.F2
import com.belrorix.adkit.internal.Fc
import com.belrorix.adkit.internal.Ho
import com.belrorix.adkit.internal.J6
import com.belrorix.adkit.internal.Y1
import com.belrorix.adkit.internal.a2_2
import com.belrorix.adkit.internal.ak
import com.belrorix.adkit.internal.an
import com.belrorix.adkit.internal.d8_2
import com.belrorix.adkit.internal.f2_2
import com.belrorix.adkit.internal.h2_2
import com.belrorix.adkit.internal.rc
import com.belrorix.adkit.internal.t_2
import com.belrorix.adkit.internal.v2_2
import com.belrorix.adkit.metric.AdKitMetrics

import kotlin.collections.l_2

internal class AdKitTrackRepositoryImpl(scheduler: F2, adKitTrackFactory: AdKitTrackFactory, adTracker: ak<f2_2>, grapheneLite: Fc, adKitRepository: AdKitRepository, logger: C2, adKitSession: AdKitSession, adKitBannerInternalEventSubject: Ho<InternalEventWithSlotId>) : AdKitTrackRepository {
    private val scheduler: F2
    private val adKitTrackFactory: AdKitTrackFactory
    private val adTracker: ak<f2_2>
    private val grapheneLite: Fc
    private val adKitRepository: AdKitRepository
    private val logger: C2
    private val adKitSession: AdKitSession
    private val adKitBannerInternalEventSubject: Ho<InternalEventWithSlotId>
    /**
     * The ad_type dimension is always APP_INSTALL. When no ad is playing, or its format type is
     * null, BANNER is used. With no ad playing, the delegate returns an error, which only reaches
     * the Throwable logger.
     */
    override fun fireActionTrackForBanner(actionTrack: Boolean): Em<Boolean> {
        logger.ads("AdKitTrackRepositoryImpl", "Fire Action Track")
        val adTypeForEvent = h2_2.APP_INSTALL
        val additionalFormatType =
            adKitRepository.currentlyPlayingAd?.additionalFormatType ?: v2_2.BANNER
        return fireAdditionalFormatAdTrack(additionalFormatType, actionTrack)
            .a(scheduler.computation("AdKitTrackRepositoryImpl"))
            .c(
                d8_2<Boolean> { isSucceeded ->
                    if (isSucceeded) {
                        Fc.a_2.a(
                            grapheneLite,
                            AdKitMetrics.ADKIT_AD_TRACK_INFO.withDimensions(
                                "ad_type",
                                adTypeForEvent.toString()
                            ).a(
                                "additional_format_type", additionalFormatType
                            ),
                            0,
                            2,
                            null
                        )
                        adKitSession.incrementTrackSequenceNumberForBannerInteraction()
                        adKitBannerInternalEventSubject.a(
                            InternalEventWithSlotId(
                                BannerAdImpressionRecorded,
                                adKitRepository.currentlyPlayingSlotID
                            )
                        )
                        logger.ads(
                            "AdKitTrackRepositoryImpl",
                            "successfully fired additional format ad track (action track: " + actionTrack + ")"
                        )
                    } else {
                        logger.ads("AdKitTrackRepositoryImpl", "Failed to fire ad track")
                    }
                }
            ).a(
                d8_2<Throwable> { error ->
                    logger.ads(
                        "AdKitTrackRepositoryImpl",
                        "Failed to fire ad track"
                    )
                }
            )
    }

    fun fireAdditionalFormatAdTrack(
        adType: v2_2?,
        actionTrack: Boolean
    ): Em<Boolean> {
        // These locals are written inside the rc mapping and read in the success callback, so
        // their values rely on the mapping running first. They stay 0 if it never runs.
        var topSnapViewTime = 0L
        var actionTrackTime = 0L
        // Assigned as soon as an ad is present, and read only on that path.
        lateinit var localAdEntity: AdKitAdEntity
        return adKitRepository.currentlyPlayingAd?.let { currentlyPlayingAd ->
            localAdEntity = currentlyPlayingAd
            // Track info is built only when entity.g() is non-null; otherwise the result is an
            // error. The Y1 argument is null unless entity.f().e().d() is non-null.
            val trackInfo = currentlyPlayingAd.entity.g()?.let { adResponsePayload ->
                adKitTrackFactory.buildAdditionalFormatAdTrackInfo(
                    adResponsePayload,
                    currentlyPlayingAd.entity.f(),
                    adType,
                    currentlyPlayingAd.entity.f().e().d()?.let {
                        Y1(
                            J6(null, null, it)
                        )
                    },
                    actionTrack
                )
            } ?: Em.a(NullPointerException("AdResponsePayload should not be null, cannot fire track"))
            trackInfo.a(
                rc<a2_2, an> { t ->
                    topSnapViewTime = l_2.U(
                        t.a().g().map { ld ->
                            ld.a().c().f()
                        }
                    )
                    // actionTrackTime is set only for REMOTE_WEBPAGE ads; for every other type it
                    // stays 0.
                    if (t.d().c().f() == h2_2.REMOTE_WEBPAGE) {
                        // View time of the first remote webpage item, or 0 when there is none
                        actionTrackTime = l_2.D(
                            t.a().g().map { ld ->
                                if (ld.a().b().isEmpty()) 0L else (l_2.D(ld.a().b()) as t_2).h()
                            }
                        ) ?: 0L
                    }
                    // The Boolean returned by the tracker becomes the value of the returned Em.
                    adTracker.get().a(t)
                }).c(
                d8_2<Boolean> { isTrackFired ->
                    if (isTrackFired) {
                        // View-time metrics are recorded only when the tracker reports the track
                        // as fired, tagged with the ad's adType.
                        grapheneLite.b(
                            AdKitMetrics.TOP_SNAP_VIEW_TIME.withDimensions(
                                "ad_type",
                                localAdEntity.adType
                            ), topSnapViewTime
                        )
                        // The bottom view time is skipped when it is 0, for example for an ad that
                        // is not a remote webpage.
                        if (actionTrackTime > 0L) {
                            grapheneLite.b(
                                AdKitMetrics.BOTTOM_SNAP_VIEW_TIME.withDimensions(
                                    "ad_type",
                                    localAdEntity.adType
                                ), actionTrackTime
                            )
                        }
                    }
                }
            ).b(
                scheduler.network("AdKitTrackRepositoryImpl")
            )
        } ?: Em.a(NullPointerException("No ad is currently playing"))
    }

    companion object {}

    /**
     * Copies the constructor arguments into the private fields that both track methods read.
     */
    init {
        this.scheduler = scheduler
        this.adKitTrackFactory = adKitTrackFactory
        this.adTracker = adTracker
        this.grapheneLite = grapheneLite
        this.adKitRepository = adKitRepository
        this.logger = logger
        this.adKitSession = adKitSession
        this.adKitBannerInternalEventSubject = adKitBannerInternalEventSubject
    }
}
