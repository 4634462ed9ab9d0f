/*
 * Sets the host's result to 1 if any of three package checks passes, otherwise to 0.
 */
package app.device;

import androidx.annotation.NonNull;

public final class PackageCheckTask extends BaseRunnable {
    @NonNull
    public final PackageProbe host;

    public PackageCheckTask(@NonNull PackageProbe host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // Checks run in order and stop at the first true, so isDebuggable and isInstalled run only
        // when every earlier check failed.
        boolean test = PackageProbe.isTrusted(host);
        if (!test) test = PackageProbe.isDebuggable(host);
        if (!test) test = host.isInstalled(host.context.getPackageManager());
        host.setResult(Integer.valueOf(test ? 1 : 0));
    }
}
