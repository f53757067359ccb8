/*
 * Base for app dialogs that keep a reference to their hosting activity plus a shared image loader
 * with common display options. Subclasses read mHoldingActivity to reach the activity window and
 * may clear it, and they report user actions through a DialogListener set with setListener.
 */
package com.quaretix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;

import com.quaretix.R;
import com.quaretix.utils.MidoImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public abstract class BaseDialog extends Dialog {
    protected DialogListener mListener;

    int BUTTON_CANCEL = 0;
    protected DisplayImageOptions mOpts;
    protected MidoImageLoader imgLoader;

    /**
     * Set in the constructor; subclasses may null it, after which they treat the activity as
     * unavailable.
     */
    protected Activity mHoldingActivity;

    public BaseDialog(Activity parentHost,int theme){
        super(parentHost, theme);
        mHoldingActivity = parentHost;
        imgLoader = MidoImageLoader.getInstance();
        // Images use RGB_565, are cached in memory and on disk, keep the old image while loading,
        // and show img_loading as a placeholder.
        mOpts = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true).showImageOnLoading(R.drawable.img_loading)
                .bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
                .build();
    }

    public void setListener(final DialogListener listener) {
        mListener = listener;
    }

    /**
     * Only onAction must be implemented; onShow, onDismiss and onCancel default to no-ops.
     */
    public abstract static class DialogListener {
        public abstract void onAction(Object... params);

        public void onShow(Object... params) {
        }

        public void onDismiss(Object... params) {
        }

        public void onCancel(Object... params) {
        }
    }
}
