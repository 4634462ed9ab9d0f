package spay.payment;

import kotlin.Unit;

public abstract class SuspendAction {

    public abstract Object perform(Object obj, jb.k0_2 flowCollector, h8.c_2 continuation);

    public final Object execute(Object obj, jb.k0_2 flowCollector, h8.c_2 continuation) {
        Object perform = perform(obj, flowCollector, continuation);
        return perform == i8.b_2.g() ? perform : Unit.a;
    }
}
