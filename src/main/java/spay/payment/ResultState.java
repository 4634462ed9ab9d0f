package spay.payment;

/**
 * List-holder subtype with no fields, exposing one shared instance.
 */
public final class ResultState extends ItemListHolder {

    public static final ResultState instance = new ResultState();
}
