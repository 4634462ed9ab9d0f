package spay.payment;

public abstract class HashUtil {
    /**
     * Example: ("a".hashCode() 97 + 1) * 31 = 3038. Overflow wraps silently, and a null value
     * throws.
     */
    public static int combineHash(String value, int i, int i2) {
        return (value.hashCode() + i) * i2;
    }
}
