/*
 * Reports the name of the first account of type com.google as the GoogleID probe value. If the
 * lookup throws, including when no such account exists, it reports a missing READ_CONTACTS
 * permission first, then a missing GET_ACCOUNTS permission. Otherwise it throws an UnknownValue
 * carrying the original error text.
 */
package app.device;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.ProbeType;

public final class GoogleAccountProbe extends BaseCollector2 {

    public final Context context;

    public GoogleAccountProbe(Context context) {
        super(ProbeType.GoogleID);
        this.context = context;
    }

    @Override
    public final Serializable collect() {
        try {
            try {
                // An empty account array throws ArrayIndexOutOfBoundsException here, which the
                // handler below treats like any other failure.
                return AccountManager.get(this.context).getAccountsByType("com.google")[0].name;
            } catch (final Throwable th) {
                if (ContextCompat.checkSelfPermission(this.context, "android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                    throw new PermissionException(ErrorCode.READ_CONTACTS);
                }
                if (ContextCompat.checkSelfPermission(this.context, "android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED) {
                    throw new PermissionException(ErrorCode.GET_ACCOUNTS);
                }
                throw new UnknownValue(th.toString());
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
