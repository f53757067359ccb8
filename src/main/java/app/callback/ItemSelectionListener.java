/*
 * Reports a view together with its index and a selected flag.
 */
package app.callback;

import android.view.View;

public interface ItemSelectionListener {
    void onItemSelected(View v, int index, boolean selected);
}
