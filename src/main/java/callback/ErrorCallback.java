/*
 * Single-method callback that hands a failure to the caller as an Exception.
 */
package callback;

public interface ErrorCallback {
    void onError(Exception e);
}
