/*
 * Reports the view that is now current, with its position.
 */
package app.callback;

import android.view.View;

public interface ViewChangeListener {
    void onViewChanged(View newView, int position);
}
