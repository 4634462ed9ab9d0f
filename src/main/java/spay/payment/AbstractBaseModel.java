/*
 * Empty abstract base with no members; SimpleModel extends it as a stateless singleton.
 */
package spay.payment;

public abstract class AbstractBaseModel {
}
