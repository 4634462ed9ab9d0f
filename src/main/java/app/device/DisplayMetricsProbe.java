/*
 * Builds a ProbeResult holding only the display-density fields whose ProbeType appears in
 * features. An empty features set yields an empty result. For example, features {Density} on a
 * screen with density 2.75 gives one entry, "Density" mapped to 2.75.
 */
package app.device;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashSet;

import zone.bi.mobile.fingerprint.api.ProbeType;
import zone.bi.mobile.fingerprint.api.serialize.model.ProbeResult;

public final class DisplayMetricsProbe extends BaseCollector2 {
    @NonNull
    public final Context context;
    @NonNull
    public final HashSet<ProbeType> features;

    public DisplayMetricsProbe(@NonNull HashSet<ProbeType> features, @NonNull Context context) {
        super(ProbeType.DisplayMetrics);
        this.features = features;
        this.context = context;
    }

    @NonNull
    @Override
    public final Serializable read() {
        ProbeResult result = new ProbeResult();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // density and scaledDensity are floats and densityDpi is an int. Each is boxed into the
        // result under its fixed key.
        if (features.contains(ProbeType.Density)) result.put("Density", dm.density);
        if (features.contains(ProbeType.DensityDpi)) result.put("DensityDpi", dm.densityDpi);
        if (features.contains(ProbeType.ScaledDensity)) result.put("ScaledDensity", dm.scaledDensity);
        return result;
    }
}
