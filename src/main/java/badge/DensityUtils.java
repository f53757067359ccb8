package badge;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {
    /**
     * Unit 1 is COMPLEX_UNIT_DIP. Zero or negative dp always returns 0.
     */
    public static float dpToPx(Context context, float f) {
        if (f <= 0.0f) {
            return 0.0f;
        }
        return TypedValue.applyDimension(1, f, context.getResources().getDisplayMetrics());
    }
}
