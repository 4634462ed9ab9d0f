/*
 * BaseResultState subtype with no members, exposed through a shared static INSTANCE.
 */
package spay.payment;

public final class EmptyResultState extends BaseResultState {
    public static final EmptyResultState INSTANCE = new EmptyResultState();
}
