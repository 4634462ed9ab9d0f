/*
 * Command with no fields whose equality, hash and text are the same for every instance.
 */
package spay.payment;

public final class ErrorScreenState extends BaseCommand {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ErrorScreenState)) {
            return false;
        }

        // Any two instances compare equal, and the constant hash of 0 keeps hashCode consistent
        // with that.
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        // The text always reports isError=false.
        return "SetErrorScreenState(isError=" + false + ")";
    }
}
