/*
 * Implements the lifecycle watermark interface with two logging entry points. Each one throws
 * NotImplementedError with a message naming the method, whatever arguments are passed. Any caller
 * wired to this class gets that error on its first ad cache or track event.
 */
package com.belrorix.adkit.metric;

import com.belrorix.adkit.internal.AdLifecycleContext;
import com.belrorix.adkit.internal.AdLifecycleWatermark;

import x7.NotImplementedError;

public final class AdKitLifecycleWatermarkV2 implements AdLifecycleWatermark {

  @Override
  public void logAdLifecycleAdCacheEvent(
      AdLifecycleContext adLifecycleContext,
      Long loadTimestampStart,
      String loadAdSource,
      Long loadAdTimeS) {
    throw new NotImplementedError(
        "An operation is not implemented: " + "logAdLifecycleAdCacheEvent not implemented");
  }

  @Override
  public void logAdLifecycleAdTrackEvent(
      AdLifecycleContext adLifecycleContext,
      Long lastPauseTimestamp,
      Long lastResumeTimestamp,
      Boolean isGone,
      Boolean pageInForeground,
      Long showEndTimestampMS,
      String trackEvent,
      String trackSource) {
    throw new NotImplementedError(
        "An operation is not implemented: " + "logAdLifecycleAdTrackEvent not implemented");
  }
}
