/*
 * Collects IMEI, IMSI and SIM identifiers into one ProbeResult, each only when its ProbeType is in
 * the requested set. Every read goes through readOrDefault, so a read that throws, returns null or
 * returns an empty string becomes "-1" instead of failing the probe. Unrequested types are simply
 * absent from the result.
 */
package app.device;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.List;

import zone.bi.mobile.fingerprint.api.ProbeType;
import zone.bi.mobile.fingerprint.api.serialize.model.ProbeResult;

/**
 * IMEI, IMSI ve SIM kimliklerini okur; okunamayanlar için "-1" döndürür.
 */
public final class SimIdentifiersCollector extends BaseCollector2 {
    public final TelephonyManager telephony;
    public final HashSet types;
    public final Context context;

    public SimIdentifiersCollector(HashSet probeTypes, Context context) {
        super(ProbeType.SimIdentifiers);
        this.telephony = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        this.types = probeTypes;
        this.context = context;
    }

    /**
     * For example, a SecurityException thrown when phone permission is missing is caught and gives
     * "-1", and so does an empty or null value.
     */
    public static String readOrDefault(StringSupplier supplier) {
        String value;
        try {
            value = supplier.get();
        } catch (Throwable ignored) {
            value = "-1";
        }
        return (value != null && !value.isEmpty()) ? value : "-1";
    }

    public final String readSubscriberId() {
        return telephony.getSubscriberId();
    }

    public final String readIccId() {
        List<SubscriptionInfo> subscriptions = SubscriptionManager.from(context).getActiveSubscriptionInfoList();
        // The ICC ID of the first active subscription is preferred. An empty list falls back to
        // the telephony manager's SIM serial number.
        if (!subscriptions.isEmpty()) {
            return subscriptions.get(0).getIccId();
        }
        return telephony.getSimSerialNumber();
    }

    public final String readImei() {
        // A phone reporting exactly two slots reads the IMEI of slot 0; any other count uses the
        // no-argument getImei.
        if (telephony.getPhoneCount() == 2) {
            return telephony.getImei(0);
        }
        return telephony.getImei();
    }

    @Override
    public final ProbeResult loadData() {
        ProbeResult result = new ProbeResult();
        // Keys are fixed strings, so each requested type adds exactly one entry to the result.
        if (types.contains(ProbeType.IMEI)) {
            result.put("IMEI", readOrDefault(this::readImei));
        }
        if (types.contains(ProbeType.IMSI)) {
            result.put("IMSI", readOrDefault(this::readSubscriberId));
        }
        if (types.contains(ProbeType.SIM)) {
            result.put("SIM", readOrDefault(this::readIccId));
        }
        return result;
    }

}
