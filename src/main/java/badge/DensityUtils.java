/*
 * Converts dp to pixels with the context's display metrics; for example, 8 dp at density 2.0 gives
 * 16 px.
 */
package badge;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {
    /**
     * Zero or negative dp always returns 0.
     */
    public static float dpToPx(Context context, float dp) {
        if (dp <= 0.0f) {
            return 0.0f;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
