/*
 * ItemListHolder subtype with no members, provided as a shared static INSTANCE.
 */
package spay.payment;

public final class EmptyItemList extends ItemListHolder {
    public static final EmptyItemList INSTANCE = new EmptyItemList();
}
