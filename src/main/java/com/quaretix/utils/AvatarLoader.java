/*
 * Fills a PortraitView in up to three steps. The given bitmap is shown at once. When a name is
 * present, setAvatar is called with it. When an avatar URI is present, the image is fetched
 * asynchronously through the shared MidoImageLoader, and a completed load replaces the shown
 * bitmap. A failed or cancelled load leaves whatever was already on screen.
 */
package com.quaretix.utils;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.quaretix.views.PortraitView;

import app.callback.ImageLoadListener2;

public final class AvatarLoader {
    public static void loadAvatar(final String avatarUri, final String name, Bitmap bitmap, final PortraitView portraitView) {
        portraitView.setImageBitmap(bitmap);
        if (StringUtils.isNotNullOrEmpty(name)) {
            portraitView.setAvatar(name, false, null);
        }

        if (StringUtils.isNotNullOrEmpty(avatarUri)) {
            Log.i("AvatarLoader", "Group[" + name + "]\n----->Avatar User=" + avatarUri);

            // The listener keeps portraitView, so whichever load completes last sets the image
            // shown on that view.
            MidoImageLoader.getInstance().loadImage(avatarUri, new ImageLoadListener2() {
                @Override
                public void onLoadStarted(String s, View view) {
                }

                @Override
                public void onLoadFailed(String s, View view, Throwable throwable) {
                }

                @Override
                public void onLoadComplete(String s, View view, Bitmap bitmap) {
                    portraitView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadCancelled(String s, View view) {
                }
            });
        }
    }
}
