/*
 * Exposes two callbacks: one function taking one argument and one taking none.
 */
package spay.payment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface ScreenCallbacks {
    Function1 getFirstCallback();

    Function0 getSecondCallback();
}
