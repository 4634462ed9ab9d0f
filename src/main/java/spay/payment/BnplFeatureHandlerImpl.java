/*
 * Keeps three bank, merchant and user flags that arrive as flow events and answers two
 * availability queries from them. handleEvent only writes the flags and evaluate only reads them,
 * so an answer reflects whatever events came in before it.
 */
package spay.payment;

import kotlin.NoWhenBranchMatchedException;

public final class BnplFeatureHandlerImpl implements EventHandler {
    /**
     * All three flags start false. They change only in handleEvent, and the last event of each
     * kind wins.
     */
    public boolean isBnplEnabledByMerch;
    public boolean isBnplEnabledByBank;
    public boolean isBnplEnabledByUser;

    @Override // spay.payment.EventHandler
    public final void handleEvent(FlowEvent flowEvent) {
        // Events that are not a FeatureParameter become null and match no branch, so they are
        // ignored, as are FeatureParameter subtypes other than the three checked.
        FeatureParameter parameter = flowEvent instanceof FeatureParameter ? (FeatureParameter) flowEvent : null;
        if (parameter instanceof IsEnabledByBank) {
            this.isBnplEnabledByBank = ((IsEnabledByBank) parameter).value;
        } else if (parameter instanceof EnabledByMerchantParameter) {
            this.isBnplEnabledByMerch = ((EnabledByMerchantParameter) parameter).enabled;
        } else if (parameter instanceof EnabledByUserParameter) {
            this.isBnplEnabledByUser = ((EnabledByUserParameter) parameter).enabled;
        }
    }

    @Override // spay.payment.EventHandler
    public final Object evaluate(Action action) {
        ActionInitiator actionInitiator = action instanceof ActionInitiator ? (ActionInitiator) action : null;
        if (actionInitiator != null) {
            // Ordinal 0 needs both the merchant and the bank flag, and ordinal 1 reports only the
            // user flag. Example: merchant true and bank false give FALSE for ordinal 0 whatever
            // the user flag is.
            int ordinal = actionInitiator.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    return Boolean.valueOf(this.isBnplEnabledByUser);
                }
                // Any ordinal above 1 ends here.
                throw new NoWhenBranchMatchedException();
            } else if (!this.isBnplEnabledByMerch || !this.isBnplEnabledByBank) {
                return Boolean.FALSE;
            } else {
                return Boolean.TRUE;
            }
        }
        // Reached for a null action or any action that is not an ActionInitiator.
        throw new UnsupportedActionException(String.valueOf(action));
    }

    /**
     * Prints a fixed isBnplEnabledByConfig=true next to the three stored flags.
     */
    @Override
    public final String toString() {
        return "BnplFeatureHandlerImpl(isBnplEnabledByMerch=" + this.isBnplEnabledByMerch + ", isBnplEnabledByConfig=true, isBnplEnabledByBank=" + this.isBnplEnabledByBank + ", isBnplEnabledByUser=" + this.isBnplEnabledByUser + ")";
    }
}
