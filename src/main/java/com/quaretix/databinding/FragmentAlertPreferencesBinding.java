/*
 * Holds typed references to the views of an alert preferences layout. These are a content
 * container, three jackpot notification rows, a notification on row and a notification off row,
 * each row made of a layout, an image and a text view, plus a loading bar and the tvDidYouKnow
 * text view. The constructor stores each view once in a final field, and the subclass supplies
 * them from its mapped views array.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class FragmentAlertPreferencesBinding extends ViewDataBinding {
    public final ImageView imgNotificationOff;

    public final ImageView imgNotificationOn;

    public final ImageView imgNotifyJackpotAbove200M;

    public final ImageView imgNotifyJackpotAbove300M;

    public final ImageView imgNotifyJackpotDefault;

    public final LinearLayout layContent;

    public final LinearLayout layNotificationOff;

    public final LinearLayout layNotificationOn;

    public final LinearLayout layNotifyJackpotAbove200M;

    public final LinearLayout layNotifyJackpotAbove300M;

    public final LinearLayout layNotifyJackpotDefault;

    public final ProgressBar pbLoading;

    public final MidoTextView tvDidYouKnow;

    public final MidoTextView tvNotificationOff;

    public final MidoTextView tvNotificationOn;

    public final MidoTextView tvNotifyJackpotAbove200M;

    public final MidoTextView tvNotifyJackpotAbove300M;

    public final MidoTextView tvNotifyJackpotDefault;

    /**
     * Parameters are grouped by type: images, then layouts, then the progress bar, then texts,
     * each group sorted by name rather than by row. The subclass must pass its slots in this
     * order. i is the count of observed local fields.
     */
    protected FragmentAlertPreferencesBinding(Object obj, View view, int i, ImageView imgNotificationOff,
            ImageView imgNotificationOn, ImageView imgNotifyJackpotAbove200M, ImageView imgNotifyJackpotAbove300M,
            ImageView imgNotifyJackpotDefault, LinearLayout layContent, LinearLayout layNotificationOff,
            LinearLayout layNotificationOn, LinearLayout layNotifyJackpotAbove200M,
            LinearLayout layNotifyJackpotAbove300M, LinearLayout layNotifyJackpotDefault, ProgressBar pbLoading,
            MidoTextView tvDidYouKnow, MidoTextView tvNotificationOff, MidoTextView tvNotificationOn,
            MidoTextView tvNotifyJackpotAbove200M, MidoTextView tvNotifyJackpotAbove300M,
            MidoTextView tvNotifyJackpotDefault) {
        super(obj, view, i);
        this.imgNotificationOff = imgNotificationOff;
        this.imgNotificationOn = imgNotificationOn;
        this.imgNotifyJackpotAbove200M = imgNotifyJackpotAbove200M;
        this.imgNotifyJackpotAbove300M = imgNotifyJackpotAbove300M;
        this.imgNotifyJackpotDefault = imgNotifyJackpotDefault;
        this.layContent = layContent;
        this.layNotificationOff = layNotificationOff;
        this.layNotificationOn = layNotificationOn;
        this.layNotifyJackpotAbove200M = layNotifyJackpotAbove200M;
        this.layNotifyJackpotAbove300M = layNotifyJackpotAbove300M;
        this.layNotifyJackpotDefault = layNotifyJackpotDefault;
        this.pbLoading = pbLoading;
        this.tvDidYouKnow = tvDidYouKnow;
        this.tvNotificationOff = tvNotificationOff;
        this.tvNotificationOn = tvNotificationOn;
        this.tvNotifyJackpotAbove200M = tvNotifyJackpotAbove200M;
        this.tvNotifyJackpotAbove300M = tvNotifyJackpotAbove300M;
        this.tvNotifyJackpotDefault = tvNotifyJackpotDefault;
    }
}
