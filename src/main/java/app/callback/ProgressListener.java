/*
 * Reports progress as a plain int; no range is fixed here.
 */
package app.callback;

public interface ProgressListener {
    void onProgress(int progress);
}
