// Stand-in for the game's C++ side in this build: records each native callback that the Java side makes (class, method, arguments, thread), and answers the native getters with values that a caller sets.
package gameside;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameSide {
    public static final class Call {
        public final String owner;
        public final String method;
        public final List<Object> args;
        public final String thread;

        Call(String owner, String method, Object[] args) {
            this.owner = owner;
            this.method = method;
            this.args = Arrays.asList(args);
            this.thread = Thread.currentThread().getName();
        }

        @Override
        public String toString() {
            StringBuilder text = new StringBuilder(owner + "." + method + "(");
            for (int i = 0; i < args.size(); i++) {
                Object arg = args.get(i);
                text.append(i > 0 ? ", " : "").append(arg instanceof Object[] ? Arrays.toString((Object[]) arg) : arg);
            }
            return text.append(") on ").append(thread).toString();
        }
    }

    private static final List<Call> calls = new ArrayList<>();
    private static final Map<String, Number> values = new HashMap<>();

    private GameSide() {
    }

    static synchronized void record(String owner, String method, Object... args) {
        calls.add(new Call(owner, method, args));
        GameSide.class.notifyAll();
    }

    public static synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    public static synchronized void clear() {
        calls.clear();
        values.clear();
    }

    /** Waits up to timeoutMillis for a callback named method and returns the first one, or null. */
    public static synchronized Call await(String method, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        for (long left = timeoutMillis; left > 0; left = end - System.currentTimeMillis()) {
            for (Call call : calls) {
                if (call.method.equals(method)) {
                    return call;
                }
            }
            GameSide.class.wait(left);
        }
        return null;
    }

    /** Sets what the native getter of that name answers (0 until set). */
    public static synchronized void set(String getter, Number value) {
        values.put(getter, value);
    }

    static synchronized Number get(String owner, String getter) {
        record(owner, getter);
        return values.getOrDefault(getter, 0);
    }
}
