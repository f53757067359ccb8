/*
 * Re-measures a view under AT_MOST limits and logs its measured size before and after.
 */
package measurement;

import android.view.View;

import com.quaretix.inappmessage.internal.Logging;

public class ViewMeasurer {
    public static void measureView(View view, int width, int height) {
        // Logs the size left from the previous measure pass, before this pass replaces it.
        Logging.logdPair("\tdesired (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());

        // A GONE view is measured against a 0 by 0 limit instead of the requested size.
        if(view.getVisibility() == View.GONE) {
            width = 0;
            height = 0;
        }

        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        Logging.logdPair("\tactual (w,h)", view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
