/*
 * Treats a null collection the same as one holding no elements.
 */
package app.provider;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
