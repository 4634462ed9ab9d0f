/*
 * Stateless BaseStatus subtype with no fields, reached through its shared INSTANCE.
 */
package spay.payment;

public final class DefaultStatus extends BaseStatus {
    public static final DefaultStatus INSTANCE = new DefaultStatus();
}
