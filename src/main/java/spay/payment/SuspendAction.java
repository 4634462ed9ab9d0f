package spay.payment;

import kotlin.Unit;

public abstract class SuspendAction {

    public abstract Object perform(Object action, jb.k0_2 context, h8.c_2 continuation);

    public final Object execute(Object action, jb.k0_2 context, h8.c_2 continuation) {
        Object perform = perform(action, context, continuation);
        return perform == i8.b_2.g() ? perform : Unit.a;
    }
}
