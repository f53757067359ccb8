package app.api;

/**
 * One-method callback that hands a single result (which may be null) back to the caller.
 */
public interface ResultCallback<T> {
    void onCallback(T result);
}
