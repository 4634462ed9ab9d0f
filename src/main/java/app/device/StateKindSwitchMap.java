/*
 * Holds a fixed lookup table sized by StateKind.values(3) and filled once when the class loads.
 * Ordinals 1, 2 and 0 map to cases 1, 2 and 3, and any slot not assigned stays 0.
 */
package app.device;

public abstract class StateKindSwitchMap {
    // Maps a StateKind ordinal to its switch case number.
    public static final int[] caseIndex = new int[StateKind.values(3).length];

    static {
        // Each assignment sits in its own try block, so a failure in one still lets the later ones
        // run.
        try {
            caseIndex[1] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            caseIndex[2] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            caseIndex[0] = 3;
        } catch (NoSuchFieldError ignore) {
        }
    }
}
