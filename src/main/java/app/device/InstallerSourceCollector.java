/*
 * Reports the package name of the installer that installed this app, as given by PackageManager.
 * The first non-null answer is kept in a volatile field, so later calls skip the lookup.
 */
package app.device;

import android.content.Context;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ProbeType;

/**
 * Uygulamayı kuran kaynağın paket adını döndürür.
 */
public final class InstallerSourceCollector extends BaseCollector2 {
    public final Context context;
    public volatile String installerPackage; // önbellek için

    public InstallerSourceCollector(Context context) {
        super(ProbeType.InstallationSource);
        this.context = context;
    }

    @Override
    public final Serializable loadData() {
        try {
            // A null answer leaves the field null, so the next call queries again. Two threads may
            // both perform the lookup before one value is stored.
            if (installerPackage == null) {
                installerPackage = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackage == null) {
                    throw new CollectorException("pkg == null");
                }
            }
            return installerPackage;
        } catch (Throwable exception) {
            throw rethrow(exception);
        }
    }

    // Denetlenen istisnayı bildirmeden yeniden fırlatır.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure lets checked exceptions escape undeclared.
        throw (T) thrown;
    }
}
