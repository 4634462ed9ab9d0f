package ru.evtatia.sdk.auth.socialAccounts.esia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaControllerKt;
import ru.evtatia.sdk.march.RuntimeViewModel;

/**
 * Compose content lambda for the activity, called with the composer and the changed-flags integer.
 */
public final class EsiaScreenContent implements Function2<Composer, Integer, Unit> {

    public final EsiaActivity activity;

    public EsiaScreenContent(EsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object code) {
        Composer composer_ = (Composer) composer;
        // Low two bits equal to 2 mean no inputs changed and no forced recomposition, so the body
        // may be skipped; for example 6 & 3 = 2.
        int i = (((Number) code).intValue() & 0x3) == 0x2 ? 0x1 : 0x0;
        if (i != 0 && composer_.getSkipping()) {
            composer_.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1733910131, ((Number) code).intValue(), -0x1, "ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity.onCreate.<anonymous>.<anonymous> (EsiaActivity.kt:38)");
            }
            RuntimeViewModel viewModel = this.activity.getViewModel();

            // Remembered callback taking one argument, bound to the activity
            EsiaActivity activity2 = this.activity;
            // Each remembered callback uses its own group key, so the two remembered slots stay
            // separate across recompositions.
            composer_.startReplaceGroup(-1280058757);
            boolean z = composer_.changedInstance(activity2);
            Object rememberedValue = composer_.rememberedValue();
            // A new callback is built only on first composition or when the activity instance
            // changes, so EsiaController gets the same object otherwise.
            if (z || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new EsiaActivityValueCallback(activity2);
                composer_.updateRememberedValue(rememberedValue);
            }
            composer_.endReplaceGroup();
            Function1 onValue = (Function1) rememberedValue;

            // Remembered callback without arguments, bound to the activity
            EsiaActivity activity3 = this.activity;
            composer_.startReplaceGroup(-1280057385);
            boolean z2 = composer_.changedInstance(activity3);
            Object rememberedValue2 = composer_.rememberedValue();
            if (z2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new EsiaActivityActionCallback(activity3);
                composer_.updateRememberedValue(rememberedValue2);
            }
            composer_.endReplaceGroup();

            // Passing 0 as the changed flags gives EsiaController no stability hints.
            EsiaControllerKt.EsiaController(viewModel, onValue, (Function0) rememberedValue2, composer_, 0x0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
