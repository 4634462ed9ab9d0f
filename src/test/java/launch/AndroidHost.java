package launch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What Android does for the installed app before its first activity starts and Robolectric leaves
 * out: it grants the manifest's install-time permissions and creates the manifest's content
 * providers (the SDKs that start from a provider: Firebase and Facebook).
 */
public final class AndroidHost {
    private AndroidHost() {
    }

    public static void startApp() throws Exception {
        // a new process each start: Robolectric keeps the JVM's statics, so Firebase's apps go
        FirebaseApp.clearInstancesForTest();
        Application app = RuntimeEnvironment.getApplication();
        // Android names the app's process after its package; Robolectric leaves the name unset when the
        // application has meta-data, and WorkManager then runs no work, taking this for another process
        app.getApplicationInfo().processName = app.getPackageName();
        PackageManager pm = app.getPackageManager();
        PackageInfo info = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS | PackageManager.GET_SERVICES);
        for (String permission : info.requestedPermissions) {
            // the one runtime permission that the manifest asks for: the user grants it, or not
            if (!permission.equals(Manifest.permission.POST_NOTIFICATIONS)) {
                shadowOf(app).grantPermissions(permission);
            }
        }
        // Robolectric creates no service that the app binds to (a bind would get a null binder):
        // the SDKs see the bind refused, as for a service that cannot start
        for (ServiceInfo service : info.services) {
            shadowOf(app).declareComponentUnbindable(new ComponentName(app, service.name));
        }
        for (ProviderInfo provider : info.providers) {
            // androidx.startup's WorkManager keeps its instance in a static across tests: the tests
            // that need it start it themselves (and the start command)
            if (!provider.name.startsWith("androidx.startup.")) {
                Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            }
        }
    }
}
