/*
 * Single-method interface for anything that can supply a HashSet.
 */
package app.device;

import java.util.HashSet;

public interface SetSource {
    HashSet getSet();
}
