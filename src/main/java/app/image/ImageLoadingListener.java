/*
 * Declares the four stages an image load reports to a listener: start, completion with the bitmap,
 * cancellation and failure with a reason. Each stage passes the image URI and its target view.
 */
package app.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

public interface ImageLoadingListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap bitmap);

    void onLoadingCancelled(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, FailReason failReason);
}
