/*
 * Builds a nested ProbeResult of install ages for the packages in ProbeType's app map. Each entry
 * holds the hours since first install, or -1 when the package is not found. Each entry is keyed by
 * the map value, or by the package name when the value is empty. A group is added under "Default"
 * or "Custom" only when it is non-empty and its probe type is enabled in the settings.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import spay.payment.ProbeSettings;
import zone.bi.mobile.fingerprint.api.ProbeType;
import zone.bi.mobile.fingerprint.api.serialize.model.ProbeResult;

public final class InstalledAppsCollector extends BaseCollector2 {

  // Hours since first install per known package, -1 when not installed
  @Override
  public final Serializable collect() {
    ProbeResult probeResult = new ProbeResult();

    ProbeResult keyResultDefault = new ProbeResult();
    ProbeResult keyResultCustom = new ProbeResult();

    final Set<String> defaultAppList = ProbeType.getAppMap().keySet();

    for (Map.Entry<String, String> entry : ProbeType.getAppMap().entrySet()) {
      // Example: entry ("com.a", "") is keyed "com.a", while entry ("com.a", "A") is keyed "A".
      String key = entry.getValue().isEmpty() ? entry.getKey() : entry.getValue();

      // Reached only when both the package name and its value are empty.
      if (key.isEmpty()) {
        continue;
      }

      String packId = entry.getKey();
      // Stays -1 when getPackageInfo throws NameNotFoundException.
      int time = -1;
      final PackageManager packageManager = this.context.getPackageManager();

      try {
        PackageInfo pkgInfo = packageManager.getPackageInfo(packId, PackageManager.GET_PERMISSIONS);

        // toHours truncates, so an install 119 minutes ago gives 1 and one 50 hours ago gives 50.
        time = (int) TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - pkgInfo.firstInstallTime);
      } catch (PackageManager.NameNotFoundException ignored) {
      }

      if (defaultAppList.contains(entry.getKey())) {
        keyResultDefault.put(key, time);
      } else {
        keyResultCustom.put(key, time);
      }
    }

    if (!keyResultDefault.isEmpty() && new HashSet<>(this.settings.enabledTypes).contains(ProbeType.DefaultApps)) {
      probeResult.put("Default", keyResultDefault);
    }

    if (!keyResultCustom.isEmpty() && new HashSet<>(this.settings.enabledTypes).contains(ProbeType.CustomApps)) {
      probeResult.put("Custom", keyResultCustom);
    }

    return probeResult;
  }

  public final Context context;
  public final ProbeSettings settings;

  public InstalledAppsCollector(Context context, ProbeSettings probeSettings) {
    super(ProbeType.InstalledApps);
    this.context = context;
    this.settings = probeSettings;

  }

}
