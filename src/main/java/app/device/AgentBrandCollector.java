/*
 * Picks a brand string for the device from the build manufacturer and model, then returns it
 * normalized.
 */
package app.device;

import android.os.Build;

import java.io.Serializable;
import java.util.Locale;
import zone.bi.mobile.fingerprint.api.ProbeType;

public final class AgentBrandCollector extends BaseCollector2 {
    public AgentBrandCollector() {
        super(ProbeType.AgentBrand);
    }

    @Override
    public final Serializable getValue() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;

        final Locale locale = Locale.ROOT;
        // Compared in lowercase with the root locale: manufacturer "abc" with model "ABC x1" gives
        // the model, and with model "x1" gives the manufacturer.
        final String brand = FormatterHelper.normalize(model.toLowerCase(locale).startsWith(manufacturer.toLowerCase(locale)) ? model : manufacturer);

        return brand;
    }
}
