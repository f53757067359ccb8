package app.util;

import com.quaretix.utils.LogglyUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NumberUtils {
    /**
     * This function to format a number with 1 decimal
     *
     * @param num: The number to format
     */
    public static String formatOneDecimalDown(final double num) {
        // Pattern "#.#" keeps at most one decimal and DOWN truncates toward zero, so 1.99 gives
        // "1.9" and 2.0 gives "2".
        DecimalFormat formatOneDecimal = new DecimalFormat("#.#");
        formatOneDecimal.setRoundingMode(RoundingMode.DOWN);
        return formatOneDecimal.format(num);
    }

    /**
     * This function to format a number with 2 decimals
     *
     * @param num: The number to format
     */
    public static String formatTwoDecimals(double num) {
        // Trailing zeros are dropped, so 2.50 gives "2.5".
        DecimalFormat formatTwoDecimals = new DecimalFormat("#.##");
        return formatTwoDecimals.format(num);

    }

    /**
     * This method is to format a number ( value > 1000 ) to 1K, 2K, etc..
     *
     * @param num: The number to format
     */
    public static String formatCompactNumber(double num) {
        // Example: 1999 gives "1.9K" and 2,500,000 gives "2.5M". Negative numbers are always below
        // 1000 and take the plain format.
        if (num < 1000f) {
            return formatTwoDecimals(num);
        }
        if (num < 1000000f) {
            return formatOneDecimalDown(num / 1000f) + "K";
        }
        if (num < 1000000000f) {
            return formatOneDecimalDown(num / 1000000f) + "M";
        }

        return formatOneDecimalDown(num / 1000000000f) + "B";

    }

    /**
     * This method is to reformat a string[] to add the first zero if the string has only 1 digit ( Ex: 2 -> 02, 4 -> 04)
     *
     * @param strNumbers: The number string array
     * @return a new format string with only 2 digits
     */
    public static String[] padSingleDigits(final String[] strNumbers) {
        // Elements must be non-null. Only length-1 strings get a leading zero, so "" and "123"
        // pass through unchanged.
        final int LENGTH = strNumbers.length;
        String[] newArray = new String[LENGTH];
        for (int i = 0; i < newArray.length; i++) {
            newArray[i] = strNumbers[i];
            newArray[i] = newArray[i].length() == 1 ? "0" + newArray[i] : newArray[i];
        }

        return newArray;
    }

    /**
     * This method is to convert from String to double safely (safe against non-number format)
     *
     * @param num: The string to parse
     */
    public static double parseDoubleSafe(String num) {
        try {
            return Double.parseDouble(num);
        } catch (Exception e) {
            e.printStackTrace();
            LogglyUtils.logException(e, NumberUtils.class.getSimpleName());
        }
        // NEGATIVE_INFINITY marks failure. Null input also ends here, because Double.parseDouble
        // throws on null.
        return Double.NEGATIVE_INFINITY;
    }

    public static int parseIntSafe(String num) {
        try {
            return Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();
            LogglyUtils.logException(e, NumberUtils.class.getSimpleName());
        }
        // -1 marks failure, so it cannot be told apart from a parsed "-1".
        return -1;
    }

    public static int parseIntOrDefault(String num, int defaultVal) {
        try {
            return Integer.parseInt(num);
        } catch (Exception e) {
            e.printStackTrace();
            LogglyUtils.logException(e, NumberUtils.class.getSimpleName());
        }
        return defaultVal;
    }

    public static long parseLongSafe(String num) {
        try {
            return Long.parseLong(num);
        } catch (Exception e) {
            e.printStackTrace();
            LogglyUtils.logException(e, NumberUtils.class.getSimpleName());
        }
        // -1 marks failure, so it cannot be told apart from a parsed "-1".
        return -1;
    }

    /**
     * To handle convert value (double, long, int, String) to int
     *
     * @param value: The number to convert to int
     */
    public static int toIntValue(Object value) {
        // Double and Long are truncated by intValue, and a Long outside int range wraps. Other
        // types and null give 0, while an unparseable String gives -1 through parseIntSafe.
        if (value != null) {
            // Check the type before casting
            if (value instanceof Double) {
                return ((Double) value).intValue();
            }
            if (value instanceof Long) {
                return ((Long) value).intValue();
            }
            if (value instanceof Integer) {
                return ((Integer) value).intValue();
            }

            if (value instanceof String) {
                return parseIntSafe((String) value);
            }
        }
        return 0;
    }

    /**
     * Sorts every element but the last numerically and copies the last through unchanged, e.g.
     * {"12","3","1"} gives {"3","12","1"}. Leading zeros are lost ("05" becomes "5"), and a
     * non-numeric element throws NumberFormatException.
     */
    public static String[] sortNumericStrings(String[] numbers) {
        // Result array with the same length as the input; the last element is kept unsorted
        String[] numericStrings = new String[numbers.length];
        List<Integer> numericArr = new ArrayList<>();

        for (int i = 0; i < numbers.length; i++) {
            if (i < numbers.length - 1)
                numericArr.add(Integer.parseInt(numbers[i]));
        }

        //sort
        Collections.sort(numericArr);
        for (int i = 0; i < numbers.length; i++) {
            if (i < numbers.length - 1)
                numericStrings[i] = String.valueOf(numericArr.get(i));
            else numericStrings[i] = numbers[i];
        }

        //return the String[]
        return numericStrings;
    }
}
