package callback;

import android.view.View;

/**
 * Told which FAQ folder or article row was clicked, by its view and adapter position.
 */
public interface FAQItemCallback {
    void onItemClick(View view, int position);
}
