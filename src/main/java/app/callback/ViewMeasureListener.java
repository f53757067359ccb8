/*
 * Reports a view together with a measured width and height.
 */
package app.callback;

import android.view.View;

public interface ViewMeasureListener {
    void onViewMeasured(View view, int width, int height);
}
