package callback;

import android.view.View;

/**
 * Told which list row was clicked, by its view and adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
