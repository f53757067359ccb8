/*
 * Lazily compiles and caches regular expressions for validating text input. Each pattern is
 * anchored with ^ and $ and uses *, so the whole string must consist only of the allowed
 * characters, and an empty string matches.
 */
package com.quaretix.provider;

import java.util.regex.Pattern;

public class PatternProvider {
  private static Pattern patternANT;
  private static Pattern patternANS;
  private static Pattern patternAS;

  /**
   * Accepts letters and digits plus an extra set of characters, spaces and symbols listed in the
   * class below.
   */
  public static Pattern getAlphaNumSymbolPattern() {
    if (patternANS == null) {
      patternANS = Pattern.compile(
          "^[a-zA-Z0-9\u00c1\u00e1\u00c9\u00e9\u00cd\u00ed\u00d3\u00f3\u00da\u00fa\u00f1\u00d1\u00c7\u00e7 /\\\\/g!\"#$%&'()*+,-./:;<=>?@\\_`{}]*$"
      );
    }
    return patternANS;
  }

  /**
   * Accepts only ASCII letters, digits, spaces and dots.
   */
  public static Pattern getAlphaNumDotPattern() {
    if (patternANT == null) {
      patternANT = Pattern.compile("^[a-zA-Z0-9 \\.]*$");
    }
    return patternANT;
  }

  /**
   * Accepts ASCII letters, spaces and the listed symbols, but no digits.
   */
  public static Pattern getAlphaSymbolPattern() {
    if (patternAS == null) {
      patternAS = Pattern.compile("^[a-zA-Z !\"#$%&'()*+,-./:;<=>?@\\_`{}]*$");
    }
    return patternAS;
  }
}
