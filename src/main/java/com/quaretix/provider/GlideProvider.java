/*
 * Static helpers around Glide. The ImageView loaders take a resource id or URL and an optional
 * Boolean callback; the Bitmap loaders submit without a view and hand the result, or null on
 * failure, to a callback on the main thread through onMain. Every listener returns false, so Glide
 * still does its default handling and the callbacks only notify.
 */
package com.quaretix.provider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.quaretix.AndroidApp;

import com.bumptech.glide.request.RequestListener;

import app.api.ResultCallback;

public class GlideProvider {
    /** The bitmap loaders' callbacks set views: they run on the main thread, not on Glide's (submit's). */
    private static void onMain(Runnable callback) {
        // A new Handler bound to the main looper queues the runnable, so the callback runs after
        // the main thread's current work even when it is already on that thread.
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /**
     * Same as loadImageWithCallback with no callback.
     */
    public static void loadImage(Context context, int resId, ImageView imageView) {
        GlideProvider.loadImageWithCallback(context, resId, imageView, null);
    }

    public static void loadImageWithCallback(Context context, int resId, ImageView imageView, final ResultCallback<Boolean> callback) {
        // Default RequestOptions; the callback gets true on ready and false on failure, and a null
        // callback is skipped.
        Glide.with(context).load(resId).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable e, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onCallback(true);
                }

                // Returning false lets Glide put the drawable into imageView; returning true would
                // tell Glide the listener handled it.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onCallback(false);
                }

                return false;
            }
        }).into(imageView);
    }

    public static void loadUrl(Context context, String uri, ImageView imageView) {
        GlideProvider.loadUrlWithCallback(context, uri, imageView, null);
    }

    public static void loadUrlWithCallback(Context context, String uri, ImageView imageView, final ResultCallback<Boolean> callback) {
        // The same flow as loadImageWithCallback, with a URL string as the model.
        Glide.with(context).load(uri).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable e, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (callback != null) {
                    callback.onCallback(true);
                }

                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (callback != null) {
                    callback.onCallback(false);
                }
                return false;
            }
        }).into(imageView);
    }

    public static void loadUrlWithView(View view, String uri, final ImageView imageView) {
        // Glide.with(view) ties the request to the lifecycle of the view's host; the listener adds
        // nothing to the default handling.
        Glide.with(view).load(uri).apply(new RequestOptions()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(Drawable e, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }
        }).into(imageView);
    }

    /**
     * override makes Glide decode to width x height pixels. callback must be non-null, because it
     * is called without a check and receives null on failure.
     */
    public static void loadBitmapResized(int imageResId, int width, int height, final ResultCallback<Bitmap> callback) {
        Glide.with(AndroidApp.getInstance()).asBitmap().load(imageResId).apply(new RequestOptions().override(width, height)).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap e, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                onMain(() -> callback.onCallback(e));

                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                onMain(() -> callback.onCallback(null));

                return false;
            }
        }).submit();
    }

    public static void loadBitmap(int imageResId, final ResultCallback<Bitmap> callback) {
        // With no override, submit() with no size arguments loads the bitmap at its original size.
        Glide.with(AndroidApp.getInstance()).asBitmap().load(imageResId).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap e, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                onMain(() -> callback.onCallback(e));
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                onMain(() -> callback.onCallback(null));
                return false;
            }
        }).submit();
    }

    public static void loadBitmapUrlResized(String uri, int width, int height, final ResultCallback<Bitmap> callback) {
        // Like loadBitmapResized, but loads from a URL.
        Glide.with(AndroidApp.getInstance()).asBitmap().load(uri).apply(new RequestOptions().override(width, height)).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap e, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                onMain(() -> callback.onCallback(e));
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                onMain(() -> callback.onCallback(null));
                return false;
            }
        }).submit();
    }

    /**
     * Same contract. timeoutMs only goes into the request options (the load's time-out); the callback
     * still receives null on failure.
     */
    public static void loadBitmapUrlWithPlaceholder(String uri, int timeoutMs, final ResultCallback<Bitmap> callback) {
        Glide.with(AndroidApp.getInstance()).asBitmap().load(uri).apply(new RequestOptions().timeout(timeoutMs)).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap e, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                onMain(() -> callback.onCallback(e));
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                onMain(() -> callback.onCallback(null));
                return false;
            }
        }).submit();
    }

    public static void loadBitmapUrl(String uri, final ResultCallback<Bitmap> callback) {
        // URL form of loadBitmap, at original size with default options.
        Glide.with(AndroidApp.getInstance()).asBitmap().load(uri).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap e, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                onMain(() -> callback.onCallback(e));
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                onMain(() -> callback.onCallback(null));
                return false;
            }
        }).submit();
    }
}
