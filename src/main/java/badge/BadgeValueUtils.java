/*
 * Decides whether a badge value holds a number. Only TextValue instances are checked, and their
 * text counts as numeric when Double.parseDouble accepts it, so "3", "-1.5" and "NaN" all pass.
 */
package badge;

import su.torrenix.android.badgeview.values.IValue;
import su.torrenix.android.badgeview.values.TextValue;

public class BadgeValueUtils {
    public static boolean isNumeric(CharSequence charSequence) {
        try {
            Double.parseDouble(charSequence.toString());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumericValue(IValue iValue) {
        if (iValue instanceof TextValue) {
            return isNumeric(((TextValue) iValue).getValue());
        }
        return false;
    }
}
