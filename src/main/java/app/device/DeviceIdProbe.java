/*
 * Returns the telephony device id as a HardwareID probe. The ProbeSource and PermissionHolder
 * methods report the context, the API level and the READ_PHONE_STATE error code this probe is tied
 * to.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.ProbeType;

/**
 * Device id reported by {@link TelephonyManager}.
 * <p/>
 * Requires the <code>android.permission.READ_PHONE_STATE</code>
 * permission.
 */
public final class DeviceIdProbe extends BaseCollector2 implements ProbeSource, PermissionHolder {

    @Nullable
    public final TelephonyManager telephony;
    @NonNull
    public final Context context;

    public DeviceIdProbe(@NonNull Context context, @Nullable TelephonyManager telephony) {
        super(ProbeType.HardwareID);
        this.context = context;
        this.telephony = telephony;
    }

    @NonNull
    @Override
    public final Context getContext() {
        return context;
    }

    @Override
    public final int getApiLevel() {
        // Reports Build.VERSION_CODES.P to the ProbeSource contract.
        return Build.VERSION_CODES.P;
    }

    @NonNull
    @Override
    public final HashSet<ErrorCode> getPermissions() {
        // The only permission this probe declares is READ_PHONE_STATE, as an ErrorCode.
        return SetUtils.toHashSet(new ErrorCode[]{ErrorCode.READ_PHONE_STATE});
    }

    @NonNull
    @SuppressLint("MissingPermission")
    @Override
    public final Serializable read() {
        // No TelephonyManager was supplied, so read fails with an empty-message ProbeFailure.
        if (telephony == null) throw sneakyThrow(new ProbeFailure(""));
        // No permission check is made here. Any SecurityException from getDeviceId is not caught
        // and passes to the caller.
        final String deviceId = telephony.getDeviceId();
        if (deviceId == null) throw sneakyThrow(new ProbeFailure("deviceId == null"));
        return deviceId;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast is unchecked, so the ProbeFailure is thrown directly and not wrapped.
        throw (T) throwable;
    }
}
