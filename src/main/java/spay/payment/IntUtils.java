package spay.payment;

public abstract class IntUtils {

    public static final int[] ORDINALS = {1, 2, 3, 4, 5, 6, 7};

    // Turns a 1-based value into a 0-based index; zero is rejected.
    public static int ordinal(int value) {
        if (value == 0) {
            throw null;
        }
        // Maps 1-based to 0-based, so ordinal(1) is 0 and ordinal(7) is 6.
        return value - 1;
    }
}
