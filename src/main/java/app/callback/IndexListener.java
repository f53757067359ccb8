/*
 * Notifies a listener of a new integer index value.
 */
package app.callback;

public interface IndexListener {
    void onIndexChanged(int index);
}
