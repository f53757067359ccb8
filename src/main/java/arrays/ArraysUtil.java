package arrays;

import java.util.Arrays;
import java.util.List;

/** Array helpers for ArraysKt. */
public class ArraysUtil {

    /** A fixed-size list view of the array: writes go through to the array. */
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
