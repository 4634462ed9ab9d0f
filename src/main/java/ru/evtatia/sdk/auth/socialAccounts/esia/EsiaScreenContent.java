/*
 * Supplies the Compose content for the ESIA activity as a function of a composer and change flags.
 * Each composition reads the activity's view model, remembers two callbacks bound to the activity,
 * and passes all three to EsiaController. The callbacks are rebuilt only when the activity
 * instance changes or their slot is still empty, so recompositions reuse the same objects. The
 * whole body is skipped when the change flags and the composer both allow it.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ru.evtatia.sdk.auth.socialAccounts.esia.presentation.EsiaControllerKt;
import ru.evtatia.sdk.march.RuntimeViewModel;

public final class EsiaScreenContent implements Function2<Composer, Integer, Unit> {

    /**
     * The callbacks are bound to this activity, and the view model is read from it.
     */
    public final EsiaActivity activity;

    public EsiaScreenContent(EsiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object code) {
        Composer composer_ = (Composer) composer;
        // When the low two bits equal 2, the call may be skipped. For example, code 6 gives 6 & 3
        // = 2, so unchanged is 1, while code 1 gives 1 & 3 = 1, so the body runs.
        int unchanged = (((Number) code).intValue() & 0x3) == 0x2 ? 0x1 : 0x0;
        if (unchanged != 0 && composer_.getSkipping()) {
            composer_.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1733910131, ((Number) code).intValue(), -0x1, "ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity.onCreate.<anonymous>.<anonymous> (EsiaActivity.kt:38)");
            }
            RuntimeViewModel viewModel = this.activity.getViewModel();

            // Remembered callback taking one argument, bound to the activity
            // Each remembered callback uses its own group key, so the two remembered slots stay
            // separate across recompositions.
            composer_.startReplaceGroup(-1280058757);
            boolean activityChangedForValue = composer_.changedInstance(this.activity);
            Object rememberedValue = composer_.rememberedValue();
            // An empty slot means this is the first composition for the slot. A different activity
            // instance also forces a fresh callback, so the callback never keeps the old activity.
            if (activityChangedForValue || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new EsiaActivityValueCallback(this.activity);
                composer_.updateRememberedValue(rememberedValue);
            }
            composer_.endReplaceGroup();
            Function1 onValue = (Function1) rememberedValue;

            // Remembered callback without arguments, bound to the activity
            composer_.startReplaceGroup(-1280057385);
            boolean activityChangedForAction = composer_.changedInstance(this.activity);
            Object rememberedAction = composer_.rememberedValue();
            if (activityChangedForAction || rememberedAction == Composer.Companion.getEmpty()) {
                rememberedAction = new EsiaActivityActionCallback(this.activity);
                composer_.updateRememberedValue(rememberedAction);
            }
            composer_.endReplaceGroup();

            // Passing 0 as the change flags reports the state of every argument as unknown.
            EsiaControllerKt.EsiaController(viewModel, onValue, (Function0) rememberedAction, composer_, 0x0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
