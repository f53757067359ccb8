/*
 * Hands a selected key and value, both strings, to the listener.
 */
package app.callback;

public interface StringPairListener {
    void onPairSelected(String key, String value);
}
