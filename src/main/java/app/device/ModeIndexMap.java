/*
 * Holds a lookup array sized by PhoneStateMapper.values(6), where slots 1 to 5 map to their own
 * index. A static initializer fills it once.
 */
package app.device;

/**
 * Sıralı sabitler için switch eşleme tablosu.
 */
public abstract class ModeIndexMap {
    public static final int[] modeIndexes = new int[PhoneStateMapper.values(6).length];

    static {
        try {
            // Each store sits in its own try, so a NoSuchFieldError skips only that slot. Slot 0
            // and any skipped slots stay 0.
            modeIndexes[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeIndexes[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeIndexes[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeIndexes[4] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeIndexes[5] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
