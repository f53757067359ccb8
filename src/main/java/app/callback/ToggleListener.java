/*
 * Reports a string key together with its new on or off state.
 */
package app.callback;

public interface ToggleListener {
    void onToggled(String key, boolean isOn);
}
