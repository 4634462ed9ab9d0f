/*
 * Tracks the most recent phone call and reports it as a result holding state, direction, type,
 * duration in seconds and answered. Call events arrive through the CallEventSink callbacks, and
 * getValue also polls the audio mode through the shared tracker and maps it through
 * applyPhoneState. Both paths write the same fields, and callSeen records that a callback has
 * arrived. start registers the receiver and the tracker listener; stop or finalize undoes both.
 */
package app.device;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.io.Serializable;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import zone.bi.mobile.fingerprint.api.ProbeType;
import zone.bi.mobile.fingerprint.api.serialize.model.ProbeResult;

public final class PhoneLastCallCollector extends BaseCollector2 implements Lifecycle2, CallEventSink, Sentinel {
    /**
     * Fifteen minutes: a call that started longer ago than this no longer counts as recent in
     * getValue or applyPhoneState.
     */
    public static final long CALL_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(15L);
    public final Context context;
    public final TelecomManager telecomManager;
    public final AudioModeSource callTracker;
    public final CollectorLogger logger;

    public CallStateReceiver receiver;
    public boolean callReported;
    /**
     * Set to 0 by completion events, to 1 by onCallMissed and the ringing case, and to 2 by
     * setCallState and onCallStarted; getValue may report 3 or 4 on top of these.
     */
    public int callState;
    /**
     * Set to 1 by onCallCompleted, onCallMissed, onCallEndedNow and setCallState, and to 2 by
     * onOutgoingCall and onCallStarted.
     */
    public int callDirection;
    public String callType;
    public boolean answered;
    /**
     * The focus tracker sets this once its retries run out; the next completion event clears it
     * and restarts the tracker.
     */
    public boolean awaitingRelease;
    public Date callStart;
    public Date callEnd;
    /**
     * Lets the TelecomManager check in getValue run only once per instance.
     */
    public boolean checkInCall = true;
    /**
     * Becomes true when any callback fires; after that, in-call audio modes no longer overwrite
     * the state while a receiver is registered.
     */
    public boolean callSeen;

    public PhoneLastCallCollector(final Context context, final TelecomManager telecomManager, final AudioModeSource callTracker, final CollectorLogger logger) {
        super(ProbeType.PhoneLastCall);

        callDirection = 0;
        callType = "unknown";
        callState = 0;
        this.context = context;
        this.logger = logger;
        this.telecomManager = telecomManager;
        this.callTracker = callTracker;
    }

    @Override
    public final void onCallCompleted(Date start, Date end) {
        callType = "cell";
        callState = 0;
        callDirection = 1;
        callStart = start;
        callEnd = end;
        // Restarting the tracker here resumes focus requests after a finished call.
        if (awaitingRelease) {
            awaitingRelease = false;
            callTracker.startIfNeeded();
        }

        callSeen = true;
    }

    @Override
    public final void onCallMissed(Date callStart) {
        callType = "cell";
        callState = 1;
        callDirection = 1;
        this.callStart = callStart;
        callEnd = null;
        answered = false;
        callSeen = true;
    }

    @Override
    public final void onOutgoingCall(Date callStart, Date callEnd) {
        callType = "cell";
        callState = 0;
        callDirection = 2;
        this.callStart = callStart;
        this.callEnd = callEnd;
        if (awaitingRelease) {
            awaitingRelease = false;
            callTracker.startIfNeeded();
        }

        callSeen = true;
    }

    @Override
    public final void onCallEndedNow(final Date start) {
        final Date now = new Date();
        callType = "cell";
        callState = 0;
        callDirection = 1;
        this.callStart = start;
        callEnd = now;
        if (awaitingRelease) {
            awaitingRelease = false;
            callTracker.startIfNeeded();
        }

        callSeen = true;
    }

    @Override
    public final void onCellCallEnded(final Date date) {
        // Records a cell call that is answered and still open, starting at the given date.
        setCallState("cell", date);
        callSeen = true;
    }

    @Override
    public final void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }

        // Removing this listener lets the tracker tear down focus once no other collector remains.
        callTracker.removeListener(this);
    }

    @Override
    public final Serializable getValue() {

        final int audioMode = callTracker.audioManager.getMode();
        final AudioModeSource audioModeHelper = callTracker;
        
        // The tracker's callState, refreshed here with false passed to refreshMode, then drives
        // applyPhoneState.
        audioModeHelper.refreshMode(audioMode, false);
        applyPhoneState(audioModeHelper.callState);

        boolean isTrackingCall = true;

        // With callStart 10 minutes ago the call is within the window, so an idle state 0 becomes
        // 3; 20 minutes ago leaves it at 0.
        if (callStart == null || System.currentTimeMillis() >= callStart.getTime() + CALL_WINDOW_MILLIS) {
            isTrackingCall = false;
        }

        int finalState = callState;
        if (finalState == 0 && isTrackingCall) {
            finalState = 3;
        }

        // Asks TelecomManager once, only when idle, before any callback has arrived and with
        // READ_PHONE_STATE granted; a positive answer gives 4.
        if (finalState == 0 && checkInCall && !callSeen) {
            boolean inCall = false;
            if (PermissionChecker.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
                inCall = telecomManager.isInCall();
            }
            if (inCall) {
                finalState = 4;
            }
            checkInCall = false;
        }

        final ProbeResult fields = new ProbeResult();

        fields.put("state", finalState);
        // An idle result hides any stale direction and type.
        fields.put("direction", (finalState == 0) ? 0 : callDirection);
        fields.put("type", (finalState == 0) ? "unknown" : callType);

        long duration = 0L;

        if (finalState != 0) {
            if (callStart != null) {

                Date endTime = callEnd;
                if (endTime == null) {
                    endTime = new Date();
                }

                duration = endTime.getTime() - callStart.getTime();
            }
        }

        // Integer division truncates, so 90500 ms becomes 90.
        fields.put("duration", duration / TimeUnit.SECONDS.toMillis(1L));
        fields.put("answered", answered);

        return fields;
    }

    /**
     * Translates the tracker's call type through PhoneStateMapper and ModeIndexMap into one of the
     * cases below, which update the call fields.
     */
    public final void applyPhoneState(int audioCallType) {

        boolean callReceiverActive = false;
        if (receiver != null) {
            callReceiverActive = true;
        }

        Date now = new Date();

        // Keeps the recorded start while it is inside the window, so repeated reports of the same
        // call keep its first start time.
        Date activeCallStart = now;
        if (callStart != null && System.currentTimeMillis() < callStart.getTime() + CALL_WINDOW_MILLIS) {
            activeCallStart = callStart;
        }

        int mapped;
        mapped = PhoneStateMapper.map(audioCallType);
        final int mode = ModeIndexMap.modeIndexes[mapped];
        switch (mode) {
            // Closes the call: type, direction and start stay, state becomes 0, an open recent
            // call gets now as its end, and callReported is reset.
            case 1:
                Date endTime = callEnd;
                if (callStart != null && System.currentTimeMillis() < callStart.getTime() + CALL_WINDOW_MILLIS && callEnd == null) {
                    endTime = now;
                }

                final String state = callType;
                final int direction = callDirection;
                final Date start = callStart;
                callType = state;
                callState = 0;
                callDirection = direction;
                callStart = start;
                callEnd = endTime;
                callReported = false;
                break;
            // Records an unanswered incoming call of unknown type; callReported keeps the first
            // start across repeated polls.
            case 2:
                if (callReported) {
                    now = activeCallStart;
                }

                callType = "unknown";
                callState = 1;
                callDirection = 1;
                callStart = now;
                callEnd = null;
                answered = false;
                callReported = true;
                break;
            case 3:
            case 5:
                // Without a receiver the audio mode alone sets the state; with one, it fills in
                // only before any callback and while the one-shot check is still allowed.
                if (checkInCall && callReceiverActive && !callSeen) {
                    if (callReported) {
                        now = activeCallStart;
                    }

                    setCallState("cell", now);
                } else if (!callReceiverActive) {
                    if (callReported) {
                        now = activeCallStart;
                    }

                    // Mode 3 sets the type to cell, while mode 5 keeps whatever type was recorded.
                    setCallState(mode == 3 ? "cell" : callType, now);
                }

                callReported = true;
                break;
            case 4:
                if (callReported) {
                    now = activeCallStart;
                }

                // Falls through into the empty default, so nothing else runs.
                setCallState("voip", now);
                callReported = true;
            default:
        }
    }

    /**
     * Shared writer for an answered, ongoing call: state 2, direction 1 and no end time.
     */
    public final void setCallState(final String type, final Date start) {
        callType = type;
        callState = 2;
        callDirection = 1;
        callStart = start;
        callEnd = null;
        answered = true;
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }

            callTracker.removeListener(this);
        } finally {
            super.finalize();
        }
    }

    @Override
    public final void start() {
        if (PermissionChecker.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            // Unregisters any earlier receiver first, so repeated start calls never leave two
            // receivers registered.
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
            receiver = new CallStateReceiver(this);

            final Context context = this.context;
            final IntentFilter filter = new IntentFilter();

            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            context.registerReceiver(receiver, filter);
        } else {
            // Without the permission no receiver exists, so the state comes only from audio-mode
            // polling.
            logger.log(probeType, 2, "Permission READ_PHONE_STATE was not granted. Parameter may contain inaccurate values", 1);
        }

        callTracker.addListener(this);
    }

    @Override
    public final void onCallStarted(Date callStart) {
        callType = "cell";
        callState = 2;
        callDirection = 2;
        this.callStart = callStart;
        callEnd = null;
        answered = true;
        callSeen = true;
    }
}
