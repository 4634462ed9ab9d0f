/*
 * Base for suspend-style actions. Subclasses implement perform, and callers use execute, which
 * returns COROUTINE_SUSPENDED when perform suspends and Unit otherwise, discarding any other
 * result.
 */
package spay.payment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class SuspendAction {

    public abstract Object perform(Object action, jb.k0_2 context, Continuation continuation);

    public final Object execute(Object action, jb.k0_2 context, Continuation continuation) {
        Object perform = perform(action, context, continuation);
        return perform == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? perform : Unit.INSTANCE;
    }
}
