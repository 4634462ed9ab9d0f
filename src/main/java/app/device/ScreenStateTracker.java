/*
 * Polls the AudioManager mode while there are listeners and the screen is on. addListener calls
 * startIfNeeded, which refreshes the mode once, reads whether the screen is unlocked, and
 * registers a fresh receiver for screen on and off broadcasts. It then either starts a
 * three-second poll or stops it. Removing the last listener, or calling reset, unregisters the
 * receiver and shuts down the shared ScheduledPoller.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * ACTION_SCREEN_ON/OFF yayınlarını dinleyerek ses modu yoklamasını durdurur/başlatır.
 */
public final class ScreenStateTracker extends AudioModeSource {
    public final Context context;
    public final ScheduledPoller poller;
    public boolean screenOn;
    public ScreenStateReceiver screenReceiver;

    public ScreenStateTracker(Context context, AudioManager audioManager, ScheduledPoller poller) {
        super(audioManager);
        this.context = context;
        this.poller = poller;
    }

    @Override
    public final void addListener(PhoneLastCallCollector listener) {
        listeners.add(listener);
        startIfNeeded();
    }

    @Override
    public final void removeListener(PhoneLastCallCollector listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            if (screenReceiver != null) {
                // Clearing the field after unregistering keeps a later removal or reset from
                // unregistering the receiver a second time, which would throw
                // IllegalArgumentException.
                context.unregisterReceiver(screenReceiver);
                screenReceiver = null;
            }
            poller.shutdown();
        }
    }

    @Override
    public final void startIfNeeded() {
        if (listeners.isEmpty()) {
            return;
        }
        refreshMode();
        screenOn = ScreenUnlockChecker.isScreenUnlocked(context);
        // Any older receiver is removed first, so repeated addListener calls never leave two
        // receivers registered.
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenReceiver = new ScreenStateReceiver(this);
        context.registerReceiver(screenReceiver, screenFilter);
        // The unlock state read above chooses the branch: unlocked starts polling, anything else
        // stops it until a screen broadcast arrives.
        if (screenOn) {
            startPolling();
        } else {
            poller.shutdown();
        }
    }

    public final void startPolling() {
        Runnable task = this::refreshMode;
        // shutdown() clears onTick and onTimeout, so the task must be assigned after it, not before.
        poller.shutdown();
        poller.onTick = task;
        // This poll sets no timeout callback; only the tick runs.
        poller.onTimeout = null;
        // Ses modunu 3 saniyede bir yoklar.
        (poller.executor = Executors.newSingleThreadScheduledExecutor())
                .scheduleWithFixedDelay(poller.task, 0L, 3000L, TimeUnit.MILLISECONDS);
    }


    @Override
    public final void reset() {
        // Listeners are cleared first, so a startIfNeeded call that arrives afterwards returns at
        // once instead of re-registering.
        listeners.clear();
        resetState();
        if (screenReceiver != null) {
            context.unregisterReceiver(screenReceiver);
            screenReceiver = null;
        }
        poller.shutdown();
    }

    /**
     * Ses modunu okur ve tüm dinleyicilere dağıtır.
     */
    public final synchronized void refreshMode() {
        // Synchronized so that a poll tick on the executor thread and a call from startIfNeeded
        // never read and dispatch the mode at the same time.
        refreshMode(audioManager.getMode(), true);
    }
}
