/*
 * Marker interface that adds no methods to Serializable.
 */
package app.device;

import java.io.Serializable;

public interface SerializableItem extends Serializable {
}
