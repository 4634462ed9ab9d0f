/*
 * Lists the packages whose services answer the VpnService interface intent, found by asking the
 * package manager to resolve that intent.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.VpnService;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class VpnServicePackages {
  public final PackageManager packageManager;

  // Packages that declare a VPN service
  public final HashSet<String> getVpnPackages() {
    ArrayList<String> packageNames = new ArrayList<>();

    List<ResolveInfo> query;

    // From API 33 the ResolveInfoFlags overload is used; older versions take the int flag form.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
      query = packageManager.queryIntentServices(new Intent(VpnService.SERVICE_INTERFACE), PackageManager.ResolveInfoFlags.of(PackageManager.GET_META_DATA));
    else
      query = packageManager.queryIntentServices(new Intent(VpnService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);


    if (query != null) {
      for (ResolveInfo resolveInfo : query) {
        ServiceInfo serviceInfo = resolveInfo.serviceInfo;
        // Resolve entries without serviceInfo are skipped.
        if (serviceInfo != null) {
          packageNames.add(serviceInfo.packageName);
        }
      }
    }

    // The set removes duplicates when one package declares several VPN services.
    return new HashSet<>(packageNames);
  }

  public VpnServicePackages(Context context) {
    this.packageManager = context.getPackageManager();
  }
}
