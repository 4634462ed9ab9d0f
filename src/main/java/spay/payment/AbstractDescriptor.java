/*
 * Abstract base whose subclasses must supply their DescriptorData through getDescriptor.
 */
package spay.payment;

public abstract class AbstractDescriptor {

    public abstract DescriptorData getDescriptor();
}
