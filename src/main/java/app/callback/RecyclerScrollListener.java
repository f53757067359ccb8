/*
 * Receives a RecyclerView scroll event with its horizontal and vertical deltas.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface RecyclerScrollListener {
    void onRecyclerScrolled(RecyclerView recyclerView, int dx, int dy);
}
