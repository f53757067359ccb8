/*
 * Null-tolerant helpers that treat a null collection or array like an empty one: size 0, first
 * element null, and the empty checks true.
 */
package app.util;

import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    /**
     * Returns the iterator's first element; for collections without a defined order, which element
     * that is stays unspecified.
     */
    public static Object getFirstOrNull(Collection coll) {
        if (isNullOrEmpty(coll)) {
            return null;
        }
        return coll.iterator().next();
    }

    /**
     * Chosen at compile time when the argument's static type is List, and reads index 0 directly.
     * A null first element looks the same as an empty list.
     */
    public static Object getFirstOrNull(List list) {
        if (isNullOrEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    public static int sizeOf(Collection coll) {
        if (isNullOrEmpty(coll)) {
            return 0;
        }
        return coll.size();
    }

    public static boolean isNullOrEmpty(Collection coll) {
        return coll == null || coll.isEmpty();
    }

    public static boolean isArrayNullOrEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isNotEmpty(Collection coll) {
        return coll != null && !coll.isEmpty();
    }

    public static boolean isArrayNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }
}
