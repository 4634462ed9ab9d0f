/*
 * Mutable holder for the SDK init config; the field stays null until it is assigned.
 */
package spay.payment;

import spay.sdk.api.SPaySdkInitConfig;

public final class SdkConfigHolder implements SdkConfigStore {

    public SPaySdkInitConfig sdkConfig;
}
