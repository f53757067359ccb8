/*
 * Wraps the shared Universal Image Loader instance behind a lazily created singleton. init must
 * run once before any display or load call, because every method here goes through
 * ImageLoader.getInstance(), which takes its thread pool, caches and downloader from the
 * configuration set there. Display calls put a bitmap straight into an ImageView, while load calls
 * fetch a bitmap and relay the library's callbacks to an ImageLoadListener2. The static option
 * sets fix caching, scaling and placeholder images for each use, and mOpts serves as the default.
 */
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

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import app.callback.ImageLoadListener2;

public class MidoImageLoader {
    /**
     * volatile lets the double-checked locking in getInstance see a fully built object; only the
     * first caller to pass both null checks creates it.
     */
    private static volatile MidoImageLoader instance = null;
    public int typeImageLoader = 0;

    /**
     * Default options: images are cached in memory and on disk, decoded with integer subsampling
     * in RGB_565 (two bytes per pixel, no alpha) and rotated according to EXIF data. The view
     * keeps its old image until the new one arrives.
     */
    DisplayImageOptions mOpts = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .build();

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
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.displayImage(uri, imageView, mOpts);
    }

    public void displayImageWithOptions(String uri, ImageView imageView, DisplayImageOptions options) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // A null options argument falls back to the library's own default display options, not to
        // mOpts.
        if(options != null) {
            imageLoader.displayImage(uri, imageView, options);
        }else{
            imageLoader.displayImage(uri, imageView);
        }
    }

    /**
     * Configures the global loader and returns this so the call can be chained after
     * getInstance(). One download thread with LIFO order means the newest request is served first.
     * The memory cache holds at most 2,097,152 bytes (2 MiB) with least-recently-used eviction,
     * and keeps only one decoded size per image URI. Disk files are named by the MD5 hash of the
     * URI.
     */
    public MidoImageLoader init(Context context) {
        ImageLoaderConfiguration configImageLoader = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(1)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2097152))
                .memoryCacheSize(2097152)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .imageDownloader(new BaseImageDownloader(context))
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO).build();

        final ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(configImageLoader);

        return this;
    }

    /**
     * Loads a bitmap without a target view and forwards each library callback to the listener,
     * skipping the forward when the listener is null. Both branches build the same adapter and
     * differ only in passing options or mOpts. On failure, only the cause taken from FailReason is
     * passed on.
     */
    public void loadImageWithOptions(String url, DisplayImageOptions options, final ImageLoadListener2 midoImageLoadingListener) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (options != null) {
            imageLoader.loadImage(url, options, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String url, View imageView) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadStarted(url, imageView);
                    }
                }

                @Override
                public void onLoadingComplete(String url, View imageView, Bitmap loadedBitmap) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadComplete(url, imageView, loadedBitmap);
                    }
                }

                @Override
                public void onLoadingCancelled(String url, View imageView) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadCancelled(url, imageView);
                    }
                }

                @Override
                public void onLoadingFailed(String url, View imageView, FailReason failReason) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadFailed(url, imageView, failReason.getCause());
                    }
                }
            });
        } else {
            imageLoader.loadImage(url, mOpts, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String url, View imageView) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadStarted(url, imageView);
                    }
                }

                @Override
                public void onLoadingComplete(String url, View imageView, Bitmap loadedBitmap) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadComplete(url, imageView, loadedBitmap);
                    }
                }

                @Override
                public void onLoadingCancelled(String url, View imageView) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadCancelled(url, imageView);
                    }
                }

                @Override
                public void onLoadingFailed(String url, View imageView, FailReason failReason) {
                    if (midoImageLoadingListener != null) {
                        midoImageLoadingListener.onLoadFailed(url, imageView, failReason.getCause());
                    }
                }
            });
        }
    }

    /**
     * Same as loadImageWithOptions, using the default mOpts.
     */
    public void loadImage(String url, ImageLoadListener2 midoImageLoadingListener) {
        loadImageWithOptions(url, mOpts, midoImageLoadingListener);
    }

    //DisplayImageOptions
    public static DisplayImageOptions mOptsNoLoading = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .considerExifParams(true)
            .build();

    /**
     * For group thumbnails, a placeholder drawable is shown while loading, on failure and for an
     * empty URI. EXACTLY_STRETCHED lets the image be scaled up as well as down to fill the target.
     */
    public static DisplayImageOptions mOptsGroupThumb = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheInMemory(true)
            .showImageOnLoading(R.drawable.slider_thumb_group)
            .showImageOnFail(R.drawable.slider_thumb_group)
            .showImageForEmptyUri(R.drawable.slider_thumb_group)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    public static DisplayImageOptions mOptsGiftThumb = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .cacheInMemory(true)
            .showImageOnLoading(R.drawable.slider_thumb_gift)
            .showImageOnFail(R.drawable.slider_thumb_gift)
            .showImageForEmptyUri(R.drawable.slider_thumb_gift)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Uses EXACTLY, which only scales down to the target size, unlike the stretched thumbnail sets
     * above.
     */
    public static DisplayImageOptions mOptsGroupSelection = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(false)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheInMemory(true)
            .showImageOnLoading(R.drawable.group_default_pic)
            .showImageOnFail(R.drawable.group_default_pic)
            .showImageForEmptyUri(R.drawable.group_default_pic)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
}
