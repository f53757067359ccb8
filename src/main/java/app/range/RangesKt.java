/*
 * Exposes int and long max/min, coerceIn and Kotlin IntProgression/IntRange builders as statics of
 * this class. Each call is forwarded with its arguments unchanged to the same-named static in
 * RangeFunctions, so all results and errors come from there.
 */
package app.range;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/**
 * The static methods here hide the inherited ones with the same signatures and call them
 * explicitly.
 */
public final class RangesKt extends RangeFunctions {
   public static int max(int first, int second) {
      return RangeFunctions.max(first, second);
   }

   public static long maxLong(long first, long second) {
      return RangeFunctions.maxLong(first, second);
   }

   public static int min(int first, int second) {
      return RangeFunctions.min(first, second);
   }

   public static long minLong(long first, long second) {
      return RangeFunctions.minLong(first, second);
   }

   public static int coerceIn(int value, int minimum, int maximum) {
      return RangeFunctions.coerceIn(value, minimum, maximum);
   }

   public static IntProgression downTo(int from, int to) {
      return RangeFunctions.downTo(from, to);
   }

   public static IntRange rangeTo(int start, int end) {
      return RangeFunctions.rangeTo(start, end);
   }
}
