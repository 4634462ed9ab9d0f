package ru.evtatia.sdk.guiCompose.theme;

import android.graphics.Color;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Class for creating different variations of color.
 */
public abstract class ThemeColorUtils {

    /**
     * Creates a muted version of given color.
     */
    public static final long toMutedColor(long color) {
        float[] hsv = new float[3];
        // colorToHSV drops alpha, and HSVToColor returns an opaque color, so any input
        // transparency is lost.
        Color.colorToHSV(ColorKt.toArgb_8_81llA(color), hsv);

        // For example, S 0.8 and V 1.0 become S 0.4 and V 0.9.
        hsv[1] *= 0.5f; // less saturation
        hsv[2] *= 0.9f; // slightly darker

        return ColorKt.Color(Color.HSVToColor(hsv));
    }

    /**
     * Creates a lighter and less saturated version of given color suitable for highlighting.
     */
    public static final long toHighlightColor(long color) {
        return toBrightHighlightColor(color);
    }

    /**
     * Less muted, more "loud" color.
     */
    private static final long toBrightHighlightColor(long color) {
        float[] hsv = new float[3];
        Color.colorToHSV(ColorKt.toArgb_8_81llA(color), hsv);

        hsv[1] *= 0.6f; // less saturation
        // Value can go past 1 here, for example 0.9 × 1.15 = 1.035.
        hsv[2] *= 1.15f; // brightness up

        return ColorKt.Color(Color.HSVToColor(hsv));
    }
}
