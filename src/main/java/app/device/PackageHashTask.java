/*
 * Finds the installed package file through sourceDir and hashes its bytes with MessageDigest. The
 * digest is stored as lowercase hex in the owner's cache.
 */
package app.device;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Callable;

public final class PackageHashTask extends BaseRunnable {
    @NonNull
    public final ApplicationHashCollector owner;

    public PackageHashTask(@NonNull ApplicationHashCollector owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final Callable<File> initPackage = new Callable<File>() {
            @Override
            public File call() {
                try {
                    final PackageInfo packageInfo = owner.context.getPackageManager().getPackageInfo(owner.context.getPackageName(), PackageManager.GET_META_DATA);
                    final String absolutePath = packageInfo.applicationInfo.sourceDir;
                    return new File(absolutePath);
                } catch (PackageManager.NameNotFoundException unsafe) {
                    // An unknown package name yields null, and nothing is cached.
                    return null;
                }
            }
        };
        File packageFile = null;
        // Any exception from the lookup, such as a missing applicationInfo, is swallowed and
        // leaves packageFile null.
        try {
            packageFile = initPackage.call();
        } catch (Exception ignore) {
        }
        if (packageFile != null) {
            String calc = null;
            try (FileInputStream fis = new FileInputStream(packageFile)) {
                final MessageDigest digest = MessageDigest.getInstance("");
                byte[] buffer = new byte[1024];
                int count;
                // Feeds the digest only the count bytes actually read. The loop ends when read
                // returns -1 at end of file.
                while ((count = fis.read(buffer)) > 0) {
                    digest.update(buffer, 0, count);
                }
                final byte[] result = digest.digest();
                StringBuilder builder = new StringBuilder();
                for (byte b : result) {
                    // Convert the byte to hex format:
                    StringBuilder sb = new StringBuilder(Integer.toHexString(b & 255));
                    // Pads to two digits, so "a" becomes "0a" and every byte adds exactly two
                    // characters.
                    while (sb.length() < 2) {
                        sb.insert(0, "0"); // pad with leading zero if needed
                    }
                    builder.append(sb);
                }
                calc = builder.toString();
            } catch (IOException | NoSuchAlgorithmException ignore) {
            }
            // An IOException or NoSuchAlgorithmException leaves calc null, and null is then passed
            // to putCached.
            owner.putCached(calc);
        }
    }
}
