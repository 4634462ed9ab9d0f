/*
 * Keeps audio focus held while PhoneLastCallCollector listeners are registered. Adding a listener
 * requests focus unless it is already held, and a failed request is retried on a background
 * handler every ten seconds, up to a limit. Each focus change restarts a one-second poller that
 * rechecks the audio mode and, after a minute, releases and re-requests focus. Removing the last
 * listener, or calling reset, tears down the thread, the poller and any held focus.
 */
package app.device;

import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class AudioFocusMonitor extends AudioModeSource implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Shut down before every restart and on every teardown, so only one schedule runs at a time.
     */
    public final ScheduledPoller focusTimer;
    /**
     * True while focus is held; it blocks double requests and tells teardown whether to abandon
     * focus.
     */
    public boolean focusRequested;
    /**
     * Count of failed requests since startIfNeeded last reset it to zero.
     */
    public int retryCount;
    public Handler handler;

    public AudioFocusMonitor(final AudioManager audioManager, final ScheduledPoller focusTimer) {
        super(audioManager);

        this.focusTimer = focusTimer;
    }

    /**
     * Any result other than AUDIOFOCUS_REQUEST_FAILED is treated as focus held.
     */
    public abstract int tryRequestFocus(final AudioFocusMonitor listener);

    public abstract void abandonFocus(final AudioFocusMonitor listener);

    @Override
    public final void addListener(final PhoneLastCallCollector listener) {

        listeners.add(listener);
        startIfNeeded();
    }

    @Override
    public final void removeListener(final PhoneLastCallCollector listener) {

        listeners.remove(listener);
        // Only the last removal tears down; the handler is nulled so that scheduleRetry builds a
        // fresh thread next time.
        if (listeners.isEmpty()) {
            quitThread();
            handler = null;
            focusTimer.shutdown();

            if (focusRequested) {
                abandonFocus(this);
                focusRequested = false;
            }
        }
    }

    @Override
    public final void reset() {

        listeners.clear();
        quitThread();
        handler = null;
        focusTimer.shutdown();
        if (focusRequested) {
            abandonFocus(this);
            focusRequested = false;
        }
    }

    public final synchronized void requestFocus() {

        // Returns early while focus is held, so queued retries and repeated starts do nothing.
        if (focusRequested) {
            return;
        }
        int focus = tryRequestFocus(this);

        if (focus != AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
            focusRequested = true;
            return;
        }

        scheduleRetry();
    }

    /**
     * Drops held focus and asks again at once; startPolling uses it as the one-minute timeout
     * action.
     */
    public final void release() {

        if (focusRequested) {
            abandonFocus(this);
            focusRequested = false;
        }
        requestFocus();
    }

    public final synchronized void checkFocus() {
        // The poll stops and focus is cycled only when refreshMode returns true; otherwise polling
        // simply continues.
        if (refreshMode(audioManager.getMode(), true)) {
            focusTimer.shutdown();
            if (focusRequested) {
                abandonFocus(this);
                focusRequested = false;
            }
            requestFocus();
        }
    }

    public final void scheduleRetry() {
        // Pre-increment: after a reset to 0, failures one to five schedule retries, and the sixth
        // sets awaitingRelease on every listener instead of retrying.
        if (++retryCount >= 6) {
            for (Object listener : listeners) {
                ((PhoneLastCallCollector) listener).awaitingRelease = true;
            }
            return;
        }
        if (handler == null) {
            quitThread();
            thread = new HandlerThread("AudioStateBaseListener");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        // The retry runs ten seconds later on the handler thread and re-enters the synchronized
        // requestFocus.
        handler.postDelayed(this::requestFocus, TimeUnit.SECONDS.toMillis(10L));
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        refreshMode(audioManager.getMode(), true);
        focusTimer.shutdown();
        startPolling();
    }

    // Checks the focus every second; after one minute the timeout action releases and re-requests it
    public final void startPolling() {
        final ScheduledPoller poller = this.focusTimer;
        final Runnable check = this::checkFocus;
        final long interval = TimeUnit.SECONDS.toMillis(1);
        final long timeout = TimeUnit.MINUTES.toMillis(1);
        final Runnable onTimeout = this::release;
        poller.shutdown();
        poller.onTick = check;
        poller.onTimeout = onTimeout;
        if (timeout > 0L) {
            poller.deadline = System.currentTimeMillis() + timeout;
        }
        (poller.executor = Executors.newSingleThreadScheduledExecutor())
                .scheduleWithFixedDelay(poller.task, 0L, interval, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void startIfNeeded() {
        // Nothing starts without listeners; otherwise the retry budget is reset before the
        // request.
        if (listeners.isEmpty()) return;
        retryCount = 0;
        requestFocus();
    }
}
