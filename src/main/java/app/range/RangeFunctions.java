package app.range;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/**
 * Integer range helpers, as in the Kotlin standard library's kotlin.ranges.
 */
public class RangeFunctions {
   public static int max(int first, int second) {
      return Math.max(first, second);
   }

   public static long maxLong(long first, long second) {
      return Math.max(first, second);
   }

   public static int min(int first, int second) {
      return Math.min(first, second);
   }

   public static long minLong(long first, long second) {
      return Math.min(first, second);
   }

   /** Throws IllegalArgumentException when maximum is below minimum. */
   public static int coerceIn(int value, int minimum, int maximum) {
      return kotlin.ranges.RangesKt.coerceIn(value, minimum, maximum);
   }

   public static IntProgression downTo(int from, int to) {
      return kotlin.ranges.RangesKt.downTo(from, to);
   }

   public static IntRange rangeTo(int start, int end) {
      return new IntRange(start, end);
   }
}
