/*
 * Static helpers for null-tolerant string comparison, name initials and first/last splitting,
 * timestamp and number parsing, and compact or comma-grouped money formatting. The class holds no
 * state, so the methods can be called in any order. getInitials and getCombinedInitials share
 * extractInitials, which expects a non-empty string. Names are split on single spaces, so runs of
 * spaces yield empty pieces that each method skips or trims away.
 */
package com.quaretix.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class StringUtils {

  public static boolean areEqualNullable(String s1, String s2) {
    return s1 == null && s2 == null ||
           s1 != null && s2 != null && s1.equals(s2);
  }

  /**
   * Unlike areEqualNullable, two empty or two null strings count as unequal here.
   */
  public static boolean equalsNonEmpty(String s1, String s2) {
    return !isNullOrEmpty(s1) && !isNullOrEmpty(s2) && s1.equals(s2);
  }

  /**
   * Returns true as soon as either side is null or empty, so only two non-empty strings can fail.
   */
  public static boolean isEmptyOrEqual(String s1, String s2) {
    return isNullOrEmpty(s1) || isNullOrEmpty(s2) || s1.equals(s2);
  }

  public static int safeHashCode(String value) {
    return isNullOrEmpty(value) ? 0 : value.hashCode();
  }

  /**
   * The empty string matches and yields true; letters outside ASCII A–Z and a–z yield false.
   */
  public static boolean isAlphabetic(String value) {
    return value.matches("^[a-zA-Z]*$");
  }

  public static boolean isNullOrEmpty(String value) {
    return value == null || value.length() == 0;
  }

  public static boolean isNotNullOrEmpty(String value) {
    return !isNullOrEmpty(value);
  }

  public static String emptyIfNull(String value) {
    // Normalize nullity
    return isNullOrEmpty(value) ? "" : value;
  }

  public static String getInitials(String name) {
    if (TextUtils.isEmpty(name)) return "";
    return extractInitials(name);

  }

  /**
   * Without a space the whole name's first character is returned; otherwise empty pieces from
   * doubled spaces are skipped, so "John  Smith" gives "JS". Letter case is kept.
   */
  private static String extractInitials(String name) {
    if (!name.contains(" ")) return name.substring(0, 1);
    String[] array = name.split(" ");
    String initials = "";
    for (String element : array) {
      if (element.length() > 0) initials += element.substring(0, 1);
    }
    return initials;
  }

  /**
   * @return a String array containing [firstName, lastName]
   */
  public static String[] splitFullName(String fullName) {

    // A lone word gives an empty first name: "Cher" becomes ["", "Cher"].
    if (TextUtils.isEmpty(fullName)) return new String[] { "", "" };
    String[] splitted = fullName.split(" ");

    // Removes white spaces
    List<String> withoutWhiteSpaces = new ArrayList<>();
    for (String sp : splitted) {
      sp = sp.trim();
      if (!sp.isEmpty()) withoutWhiteSpaces.add(sp);
    }

    splitted = withoutWhiteSpaces.toArray(new String[0]);
    if (splitted.length == 0) return new String[] { "", "" };

    // Three or four parts: the first two parts form the first name
    if (splitted.length == 3 || splitted.length == 4) {
      String firstName = splitted[0] + " " + splitted[1];
      String lastName = splitted[2];
      if (splitted.length == 4) lastName += " " + splitted[3];
      return new String[]{ firstName, lastName };
    }

    // General case
    String lastName = splitted[splitted.length - 1];

    StringBuilder firstBuilder = new StringBuilder();
    for (int i = 0; i < splitted.length - 1; i++) {
      if (firstBuilder.length() > 0) firstBuilder.append(" ");
      firstBuilder.append(splitted[i]);
    }
    String firstName = firstBuilder.toString();
    return new String[]{ firstName, lastName };
  }

  public static String getMonogram(String fullName) {
    if (TextUtils.isEmpty(fullName)) return "";
    // Outer spaces are dropped, so " John Smith" gives "JS" and a name of spaces gives "".
    fullName = fullName.trim();
    if (fullName.isEmpty()) return "";
    String[] splitted = fullName.split(" ");
    if (splitted.length > 1) {
      String firstName = splitted[0];

      String lastName = "";
      // Rebuilding and trimming the remainder skips empty pieces, so "John  Smith" still takes "S"
      // from "Smith".
      for (int i = 1; i < splitted.length; i++) lastName += splitted[i] + " ";
      lastName = lastName.trim();

      // Get the first letter of the first name and last name
      return firstName.substring(0, 1) + lastName.substring(0, 1);
    }

    String firstName = fullName;
    return "" + firstName.charAt(0);
  }

  public static String formatTimestamp(String when) {
    try {
      // The string is read as epoch milliseconds and printed in the default time zone; a
      // non-numeric or null value falls to the catch and yields "".
      Date date = new Date(Long.valueOf(when));
      return date.toString();
    }
    catch (Exception exc) {
      exc.printStackTrace();
      return "";
    }
  }

  /**
   * Keeps the text after the last comma and drops a trailing
   * space-separated integer, if any.
   */
  public static String stripTrailingNumber(String text) {
    if (isNullOrEmpty(text)) return "";

    int len = text.length();

    int commaIndex = text.lastIndexOf(",");
    // Only the comma branch trims; with no comma, a trailing space makes the last token empty, it
    // fails to parse, and the text comes back unchanged.
    if (commaIndex != -1) text = text.substring(commaIndex + 1).trim();

    int space = text.lastIndexOf(" ");
    if (space == -1) return text;

    String token = text.substring(space + 1);
    // Example: "Main St, Floor 12" keeps "Floor 12", then "12" parses, giving "Floor". Tokens
    // beyond int range are kept.
    try { Integer.valueOf(token); }
    catch (Exception exc) { return text; }

    return text.substring(0, space);
  }

  public static long parseLongOrMinusOne(String numString) {
    // A null string also raises NumberFormatException here, so it returns -1, the same result as
    // the input "-1".
    try { return Long.valueOf(numString); }
    catch (NumberFormatException exc) { return -1; }
  }

  public static String formatCompactAmount(double amount) {
    NumberFormat numberFormat = new DecimalFormat("#0.00");
    StringBuilder builder = new StringBuilder();
    // The "#" pattern keeps no decimals and rounds half-even, so 2,500,000 gives "2 MM". Amounts
    // from 1,000 use two decimals: 1234.5 gives "1.23 K". Negatives fall to the last branch.
    if (amount >= 1_000_000) builder.append(new DecimalFormat("#").format(amount / 1_000_000) + " MM");
    else if (amount >= 1_000) builder.append(numberFormat.format(amount / 1_000) + " K");
    else builder.append(numberFormat.format(amount));
    return builder.toString();
  }

  /**
   * Each non-empty part adds its own initials: "Mary Ann" and "Lee" give "MAL".
   */
  public static String getCombinedInitials(String s1, String s2) {
    String initials = "";

    if (!TextUtils.isEmpty(s1)) initials += extractInitials(s1);
    if (!TextUtils.isEmpty(s2)) initials += extractInitials(s2);

    return initials;
  }

  public static String formatWithCommas(double amount) {
    // US rules for this call only. Example: 1234567.891 gives "1,234,567.89".
    return String.format(Locale.US, "%1$,.2f", amount);
  }
}
