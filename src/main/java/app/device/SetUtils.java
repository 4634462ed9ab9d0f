/*
 * Builds a HashSet from varargs; duplicates collapse, so (a, b, a) gives two elements.
 */
package app.device;

import java.util.Arrays;
import java.util.HashSet;

public abstract class SetUtils {

  public static HashSet toHashSet(Object... objectArray) {
    HashSet set = new HashSet(objectArray.length);
    set.addAll(Arrays.asList(objectArray));
    return set;
  }
}
