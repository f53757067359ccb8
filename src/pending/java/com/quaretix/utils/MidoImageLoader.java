package com.quaretix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.quaretix.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import app.image.a_2;

import app.util.ContextImageDownloader;

import app.callback.ImageLoadListener2;

/**
 * Wraps the shared Universal Image Loader, which throws if display or load runs before init has
 * configured it.
 */
public class MidoImageLoader {
    /**
     * volatile keeps the double-checked locking in getInstance from handing another thread a
     * half-built object.
     */
    private static volatile MidoImageLoader instance = null;
    public int typeImageLoader = 0;

    /**
     * Default options. RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. IN_SAMPLE_INT
     * shrinks by a whole-number factor, so a bitmap can stay larger than its view.
     */
    DisplayImageOptions mOpts = new DisplayImageOptions.Builder()
            .A(false)
            .w(true)
            .z(ImageScaleType.IN_SAMPLE_INT)
            .v(true)
            .t(Bitmap.Config.RGB_565)
            .y(true)
            .u();

    public static MidoImageLoader getInstance() {
        if (instance == null) {
            synchronized (MidoImageLoader.class) {
                if (instance == null) {
                    instance = new MidoImageLoader();
                }
            }
        }
        return instance;
    }

    public void displayImage(String uri, ImageView imageView) {
        ImageLoader imageLoader = ImageLoader.h();
        imageLoader.d(uri, imageView, mOpts);
    }

    /**
     * Null options take the call without options, not mOpts.
     */
    public void displayImageWithOptions(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader imageLoader = ImageLoader.h();
        if(options != null) {
            imageLoader.d(uri, imageView, options);
        }else{
            imageLoader.c(uri, imageView);
        }
    }

    /**
     * 2097152 is 2 * 1024 * 1024, the LruMemoryCache byte limit; 50 * 1024 * 1024 is 52428800.
     * Md5FileNameGenerator names cached files by the MD5 of the URI, and LIFO starts the newest
     * request first.
     */
    public MidoImageLoader init(Context context) {
        ImageLoaderConfiguration configImageLoader = new ImageLoaderConfiguration.Builder(context)
                .D(1)
                .u()
                .A(new LruMemoryCache(2097152))
                .B(2097152)
                .x(50 * 1024 * 1024)
                .v(100)
                .y(new ContextImageDownloader(context))
                .w(new Md5FileNameGenerator())
                .C(QueueProcessingType.LIFO).t();

        final ImageLoader imageLoader = ImageLoader.h();
        imageLoader.i(configImageLoader);

        return this;
    }

    /**
     * Null options fall back to mOpts. A null listener is allowed, and each callback is forwarded
     * to the matching ImageLoadListener2 method only when a listener exists.
     */
    public void loadImageWithOptions(String url, DisplayImageOptions options, final ImageLoadListener2 midoImageLoadingListener) {
        ImageLoader imageLoader = ImageLoader.h();
        if (options != null) {
            imageLoader.j(url, options, new a_2() {
                @Override
                public void a(String url, View imageView) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadStarted(url, imageView);
                    }
                }

                @Override
                public void b(String url, View imageView, Bitmap loadedBitmap) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadComplete(url, imageView, loadedBitmap);
                    }
                }

                @Override
                public void c(String url, View imageView) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadCancelled(url, imageView);
                    }
                }

                @Override
                public void d(String url, View imageView, FailReason failReason) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadFailed(url, imageView, failReason.a());
                    }
                }
            });
        } else {
            imageLoader.j(url, mOpts, new a_2() {
                @Override
                public void a(String url, View imageView) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadStarted(url, imageView);
                    }
                }

                @Override
                public void b(String url, View imageView, Bitmap loadedBitmap) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadComplete(url, imageView, loadedBitmap);
                    }
                }

                @Override
                public void c(String url, View imageView) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadCancelled(url, imageView);
                    }
                }

                @Override
                public void d(String url, View imageView, FailReason failReason) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadFailed(url, imageView, failReason.a());
                    }
                }
            });
        }
    }

    /**
     * Always passes mOpts, so the non-null branch of loadImageWithOptions runs.
     */
    public void loadImage(String url, ImageLoadListener2 midoImageLoadingListener) {
        loadImageWithOptions(url, mOpts, midoImageLoadingListener);
    }

    //DisplayImageOptions
    public static DisplayImageOptions mOptsNoLoading = new DisplayImageOptions.Builder()
            .A(false)
            .w(true)
            .z(ImageScaleType.IN_SAMPLE_INT)
            .v(true)
            .t(Bitmap.Config.RGB_565)
            .y(true)
            .u();

    /**
     * EXACTLY_STRETCHED scales to the exact target size, enlarging if needed. The same drawable is
     * given to D, C and B.
     */
    public static DisplayImageOptions mOptsGroupThumb = new DisplayImageOptions.Builder()
            .A(false)
            .w(true)
            .z(ImageScaleType.EXACTLY_STRETCHED)
            .v(true)
            .D(R.drawable.slider_thumb_group)
            .C(R.drawable.slider_thumb_group)
            .B(R.drawable.slider_thumb_group)
            .t(Bitmap.Config.RGB_565).u();

    public static DisplayImageOptions mOptsGiftThumb = new DisplayImageOptions.Builder()
            .A(false)
            .w(true)
            .z(ImageScaleType.EXACTLY_STRETCHED)
            .v(true)
            .D(R.drawable.slider_thumb_gift)
            .C(R.drawable.slider_thumb_gift)
            .B(R.drawable.slider_thumb_gift)
            .t(Bitmap.Config.RGB_565).u();

    /**
     * EXACTLY scales down to the target size but never enlarges.
     */
    public static DisplayImageOptions mOptsGroupSelection = new DisplayImageOptions.Builder()
            .A(false)
            .w(true)
            .z(ImageScaleType.EXACTLY)
            .v(true)
            .D(R.drawable.group_default_pic)
            .C(R.drawable.group_default_pic)
            .B(R.drawable.group_default_pic)
            .t(Bitmap.Config.RGB_565).u();
}
