package app.callback;

/**
 * Told when a contacts query has finished loading.
 */
public interface QueryContactCallback {
    void onQueryFinished();
}
