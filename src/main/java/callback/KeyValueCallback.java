/*
 * Single-method callback that delivers one string key paired with one string value.
 */
package callback;

public interface KeyValueCallback {
    void onResult(String key, String value);
}
