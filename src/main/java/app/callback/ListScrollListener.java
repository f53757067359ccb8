/*
 * Mirrors the two AbsListView.OnScrollListener methods with the same arguments, so implementers
 * don't depend on that interface.
 */
package app.callback;

import android.widget.AbsListView;

public interface ListScrollListener {
    void onScrollStateChanged(AbsListView view, int scrollState);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
