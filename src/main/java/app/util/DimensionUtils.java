package app.util;

import android.content.Context;
import android.util.TypedValue;

/** dp to pixel conversion. */
public class DimensionUtils {

    /** dp to whole pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
