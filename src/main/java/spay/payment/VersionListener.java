/*
 * Tracks the current version and the supported-version list from incoming events, and answers
 * version-check expressions against that state. handleEvent mutates the two fields, and evaluate
 * reads them, so an answer reflects whichever events arrived before the call.
 */
package spay.payment;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class VersionListener implements EventHandler {

    /**
     * Starts empty and is replaced as a whole by each SupportedVersionsEvent.
     */
    public final ArrayList supportedVersions = new ArrayList<>();

    /**
     * Starts as "" and is overwritten by each CurrentVersionEvent.
     */
    public String currentVersion = "";

    @Override // spay.payment.EventHandler
    public void handleEvent(Event event) {
        // Events that are not VersionEvents are ignored; an unknown VersionEvent subtype throws
        // NoWhenBranchMatchedException.
        VersionEvent versionEvent = event instanceof VersionEvent ? (VersionEvent) event : null;
        if (versionEvent != null) {
            if (versionEvent instanceof CurrentVersionEvent) {
                this.currentVersion = ((CurrentVersionEvent) event).version;
            } else {
                if (!(versionEvent instanceof SupportedVersionsEvent)) {
                    throw new NoWhenBranchMatchedException();
                }
                // Clearing before addAll leaves only the latest event's versions; duplicates
                // inside that event are kept.
                this.supportedVersions.clear();
                this.supportedVersions.addAll(((SupportedVersionsEvent) event).versions);
            }
        }
    }

    @Override // spay.payment.EventHandler
    public Object evaluate(Expression expression) {
        VersionCheck versionCheck = expression instanceof VersionCheck ? (VersionCheck) expression : null;
        if (versionCheck != null) {
            Object result;
            // Dispatch is by ordinal: 0 yields a Boolean, 1 yields the current version string, and
            // any other ordinal throws.
            int ordinal = versionCheck.ordinal();
            // For example, the list ["3.0.5"] gives false, while ["2.0"] or an empty list gives
            // true.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                }
                result = this.currentVersion;
            } else {
                // false only when the supported list is not empty and contains "3.0.5"
                result = !((this.supportedVersions.isEmpty() || this.supportedVersions.contains("3.0.5")) && !this.supportedVersions.isEmpty());
            }
            // Only the version string can be null here, so a null current version falls through to
            // the exception.
            if (result != null) {
                return result;
            }
        }
        // Reached for a non-VersionCheck expression or a null result; the message is the
        // expression's string form, or "null".
        throw new EvaluationException(String.valueOf(expression));
    }
}
