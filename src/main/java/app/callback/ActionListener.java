/*
 * Callback with no arguments that signals that an action happened.
 */
package app.callback;

public interface ActionListener {
    void onAction();
}
