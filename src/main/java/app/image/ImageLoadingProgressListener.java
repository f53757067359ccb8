/*
 * Reports a load's progress as current out of total for one URI and view.
 */
package app.image;

import android.view.View;

public interface ImageLoadingProgressListener {
    void onProgressUpdate(String imageUri, View view, int current, int total);
}
