/*
 * Click callback carrying an action key, position, view, item id and selected flag.
 */
package app.callback;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(String keyAction, int position, View view, int itemId, boolean selected);
}
