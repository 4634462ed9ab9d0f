/*
 * Builds a ripple configuration for each of five theme variants. Three variants take their color
 * from YooTheme colors read through the composer, and the always-white and always-black variants
 * take theirs from the fixed colors of YooPalette.DEFAULT. Each getter is a composable call: it
 * wraps its work in a replace group keyed by its own constant, brackets that work with trace
 * events when tracing is on, and needs the caller's composer. All five use the same alpha,
 * computed from black as the content color with light theme set to true, so only the ripple color
 * differs between them.
 */
package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.material.RippleConfiguration;
import androidx.compose.material.RippleDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;

/**
 * Ripple configurations for the theme variants.
 */
public final class YooRippleTheme {

    /**
     * This is the shared singleton through which callers reach the getters.
     */
    public static final YooRippleTheme INSTANCE = new YooRippleTheme();

    public RippleConfiguration getDefaultTheme(Composer $composer, int $changed) {
        $composer.startReplaceGroup(256706420);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(256706420, $changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooRippleTheme.<get-defaultTheme> (RippleTheme.kt:15)");
        }
        // The highlight's default color tints the ripple here, while the inverse getter uses the
        // inverse color from the same highlight group.
        RippleConfiguration rippleConfiguration = new RippleConfiguration(YooTheme.INSTANCE.getColors($composer, 6).getHighlight().getDefaultColor(), RippleDefaults.INSTANCE.rippleAlpha_DxMtmZc(Color.Companion.getBlack_0d7_KjU(), true), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The group ends after tracing and before the return, which keeps the start and end calls
        // paired. Returning earlier would leave the composer's groups unbalanced.
        $composer.endReplaceGroup();
        return rippleConfiguration;
    }

    public RippleConfiguration getInverseTheme(Composer $composer, int $changed) {
        $composer.startReplaceGroup(603988692);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(603988692, $changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooRippleTheme.<get-inverseTheme> (RippleTheme.kt:22)");
        }
        RippleConfiguration rippleConfiguration = new RippleConfiguration(YooTheme.INSTANCE.getColors($composer, 6).getHighlight().getInverseColor(), RippleDefaults.INSTANCE.rippleAlpha_DxMtmZc(Color.Companion.getBlack_0d7_KjU(), true), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return rippleConfiguration;
    }

    public RippleConfiguration getColoredTheme(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1806499308);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1806499308, $changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooRippleTheme.<get-coloredTheme> (RippleTheme.kt:29)");
        }
        // The colored variant tints with the primary main color instead of a highlight color.
        RippleConfiguration rippleConfiguration = new RippleConfiguration(YooTheme.INSTANCE.getColors($composer, 6).getPrimary().getMain(), RippleDefaults.INSTANCE.rippleAlpha_DxMtmZc(Color.Companion.getBlack_0d7_KjU(), true), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return rippleConfiguration;
    }

    public RippleConfiguration getAlwaysWhiteTheme(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1304556524);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1304556524, $changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooRippleTheme.<get-alwaysWhiteTheme> (RippleTheme.kt:37)");
        }
        // The color comes from the static default palette rather than from the composed theme
        // colors, so no composer is passed to read it.
        RippleConfiguration rippleConfiguration = new RippleConfiguration(YooPalette.DEFAULT.getFixedColors().getAlwaysWhiteColor(), RippleDefaults.INSTANCE.rippleAlpha_DxMtmZc(Color.Companion.getBlack_0d7_KjU(), true), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return rippleConfiguration;
    }

    public RippleConfiguration getAlwaysBlackTheme(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1336077612);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1336077612, $changed, -1, "ru.evtatia.sdk.guiCompose.theme.YooRippleTheme.<get-alwaysBlackTheme> (RippleTheme.kt:45)");
        }
        RippleConfiguration rippleConfiguration = new RippleConfiguration(YooPalette.DEFAULT.getFixedColors().getAlwaysBlackColor(), RippleDefaults.INSTANCE.rippleAlpha_DxMtmZc(Color.Companion.getBlack_0d7_KjU(), true), null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
        return rippleConfiguration;
    }

    /**
     * The private constructor keeps INSTANCE as the only instance.
     */
    private YooRippleTheme() {}
}
