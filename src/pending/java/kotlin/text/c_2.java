/*
 * Gathers static string helpers under one class. Each call is forwarded, arguments unchanged, to
 * the same-named static method of StringsKt__StringsKt, n_2, k_2 or l_2. The class holds no state
 * and adds no logic, so results, exceptions and null handling all come from those targets. It also
 * extends n_2.
 */
package kotlin.text;

import java.util.Collection;
import java.util.List;

public final class c_2 extends n_2 {
   public static int D(CharSequence text, String other, int index, boolean flag, int flags, Object extra) {
      return StringsKt__StringsKt.D(text, other, index, flag, flags, extra);
   }

   /**
    * Returns the target's result as a raw List, so callers get no element type checking from this
    * signature.
    */
   public static List L(CharSequence text, String[] strings, boolean flag, int count, int flags, Object extra) {
      return StringsKt__StringsKt.L(text, strings, flag, count, flags, extra);
   }

   public static String P(String text, char ch, String other, int flags, Object extra) {
      return StringsKt__StringsKt.P(text, ch, other, flags, extra);
   }

   public static String Q(String text, String other, String fallback, int flags, Object extra) {
      return StringsKt__StringsKt.Q(text, other, fallback, flags, extra);
   }

   public static String S(String text, char ch, String other, int flags, Object extra) {
      return StringsKt__StringsKt.S(text, ch, other, flags, extra);
   }

   public static String V(String text, char ch, String other, int flags, Object extra) {
      return StringsKt__StringsKt.V(text, ch, other, flags, extra);
   }

   public static String W(String text, String other, String fallback, int flags, Object extra) {
      return StringsKt__StringsKt.W(text, other, fallback, flags, extra);
   }

   public static CharSequence X(CharSequence text) {
      return StringsKt__StringsKt.X(text);
   }

   /**
    * Declares Y with the same signature as the one inherited from n_2, hiding it, and calls n_2.Y
    * explicitly, so both routes reach the same code.
    */
   public static String Y(String text, int count) {
      return n_2.Y(text, count);
   }

   /**
    * a and c return the boxed Integer and Long that k_2 yields, passed back without unboxing.
    */
   public static Integer a(String text) {
      return k_2.a(text);
   }

   public static Long c(String text) {
      return k_2.c(text);
   }

   /**
    * f, g, j and l all forward to l_2 with their flag, flags and extra arguments untouched.
    */
   public static boolean f(String text, String other, boolean flag, int flags, Object extra) {
      return l_2.f(text, other, flag, flags, extra);
   }

   public static boolean g(String text, String other, boolean flag) {
      return l_2.g(text, other, flag);
   }

   public static String j(String text, String other, String replacement, boolean flag, int flags, Object extra) {
      return l_2.j(text, other, replacement, flag, flags, extra);
   }

   public static boolean l(String text, String other, boolean flag, int flags, Object extra) {
      return l_2.l(text, other, flag, flags, extra);
   }

   /**
    * o, v, w and z forward to StringsKt__StringsKt. Each takes a CharSequence and passes its
    * index, flag, flags and extra arguments through untouched.
    */
   public static boolean o(CharSequence text, CharSequence other, boolean flag, int flags, Object extra) {
      return StringsKt__StringsKt.o(text, other, flag, flags, extra);
   }

   public static int v(CharSequence text, char ch, int index, boolean flag, int flags, Object extra) {
      return StringsKt__StringsKt.v(text, ch, index, flag, flags, extra);
   }

   public static int w(CharSequence text, String other, int index, boolean flag, int flags, Object extra) {
      return StringsKt__StringsKt.w(text, other, index, flag, flags, extra);
   }

   public static int z(CharSequence text, Collection strings, int index, boolean flag, int flags, Object extra) {
      return StringsKt__StringsKt.z(text, strings, index, flag, flags, extra);
   }
}
