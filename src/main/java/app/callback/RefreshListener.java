/*
 * Signals, with no arguments, that a refresh is requested.
 */
package app.callback;

public interface RefreshListener {
    void onRefresh();
}
