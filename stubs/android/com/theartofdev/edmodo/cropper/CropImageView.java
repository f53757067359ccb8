// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper), because that
// library is not served by any registry reachable here. The app uses only its CropResult;
// CropImageActivity shows the picture in it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public CropImageView(Context context) {
        super(context);
    }

    /** The outcome of one crop: the saved picture's uri, or the error that stopped it. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
