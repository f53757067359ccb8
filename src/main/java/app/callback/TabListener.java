/*
 * Reports the position of a selected tab to its listener.
 */
package app.callback;

public interface TabListener {
    void onTabSelected(int position);
}
