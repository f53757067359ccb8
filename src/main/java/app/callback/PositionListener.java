/*
 * Notifies a listener that an integer position changed.
 */
package app.callback;

public interface PositionListener {
    void onPositionChanged(int position);
}
