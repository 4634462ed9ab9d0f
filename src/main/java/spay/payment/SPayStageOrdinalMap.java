/*
 * Fills an ordinal-indexed array once at class load: SandboxRealBankApp gets 1,
 * SandBoxWithoutBankApp gets 2, and every other stage gets 0.
 */
package spay.payment;

import spay.sdk.api.SPayStage;

// Case labels for switch statements over SPayStage, indexed by ordinal
public abstract class SPayStageOrdinalMap {

    public static final int[] $SwitchMap$spay$sdk$api$SPayStage;

    static {
        int[] labels = new int[SPayStage.values().length];
        // A NoSuchFieldError leaves that slot at 0 instead of failing class initialization.
        try {
            labels[SPayStage.SandboxRealBankApp.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            labels[SPayStage.SandBoxWithoutBankApp.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$spay$sdk$api$SPayStage = labels;
    }
}
