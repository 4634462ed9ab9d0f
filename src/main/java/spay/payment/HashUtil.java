/*
 * Hash helper that adds addend to the string's hashCode and then multiplies, with int overflow
 * wrapping.
 */
package spay.payment;

public abstract class HashUtil {
    /**
     * Example: "a" hashes to 97, so addend 1 and multiplier 31 give (97 + 1) * 31 = 3038. A null
     * value throws NullPointerException.
     */
    public static int combineHash(String value, int addend, int multiplier) {
        return (value.hashCode() + addend) * multiplier;
    }
}
