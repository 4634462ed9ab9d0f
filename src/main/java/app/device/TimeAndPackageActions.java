/*
 * Builds an ActionFilterList of sixteen broadcast actions: clock and time zone changes, boot
 * completion, package and UID changes, battery and power state, and shutdown.
 */
package app.device;

import android.content.Intent;

/**
 * Zaman, paket, pil/güç ve kapanma olaylarını içeren aksiyon listesi.
 */
public final class TimeAndPackageActions extends ActionFilterList {
    public TimeAndPackageActions() {
        // ACTION_TIME_TICK arrives once a minute and only reaches receivers registered at runtime,
        // not ones declared in the manifest.
        addAction(Intent.ACTION_TIME_TICK);
        addAction(Intent.ACTION_TIME_CHANGED);
        addAction(Intent.ACTION_TIMEZONE_CHANGED);
        addAction(Intent.ACTION_BOOT_COMPLETED);
        addAction(Intent.ACTION_PACKAGE_ADDED);
        addAction(Intent.ACTION_PACKAGE_CHANGED);
        addAction(Intent.ACTION_PACKAGE_REMOVED);
        addAction(Intent.ACTION_PACKAGE_RESTARTED);
        addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
        addAction(Intent.ACTION_PACKAGES_SUSPENDED);
        addAction(Intent.ACTION_PACKAGES_UNSUSPENDED);
        addAction(Intent.ACTION_UID_REMOVED);
        addAction(Intent.ACTION_BATTERY_CHANGED);
        addAction(Intent.ACTION_POWER_CONNECTED);
        addAction(Intent.ACTION_POWER_DISCONNECTED);
        addAction(Intent.ACTION_SHUTDOWN);
    }
}
