/*
 * Holds typed references to fifteen views of the small gift-ticket layout as public final fields,
 * so callers can reach them without findViewById. A subclass supplies the views through the
 * protected constructor. That constructor forwards the binding component, the root and the local
 * field count to ViewDataBinding, then stores each view in its field. The fields cannot be
 * reassigned once set, and the class binds no data itself.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.AvatarView;
import com.quaretix.views.MidoTextView;

public abstract class ViewGiftTicketSmallBinding extends ViewDataBinding {
    public final View bannerGiftTicket;
    public final AvatarView imgAvatar;
    public final ImageView imgBannerGift;
    public final ImageView imgIconGame;
    public final FrameLayout itemFront;
    public final FrameLayout layAvatar;
    public final LinearLayout layBackgroundTicket;
    public final FrameLayout layBanner;
    public final LinearLayout layBlurNumber;
    public final MidoTextView tvBannerLabel;
    public final MidoTextView tvDate;
    public final MidoTextView tvJackpotValue;
    public final MidoTextView tvNumberRegular;
    public final MidoTextView tvNumberSpecial;
    public final MidoTextView tvPower;

    /**
     * Parameter order must match the argument order in any subclass's super call. Swapping two
     * MidoTextView parameters would still compile but would attach each field to the wrong view.
     */
    protected ViewGiftTicketSmallBinding(Object _bindingComponent, View _root, int _localFieldCount, View bannerGiftTicket,
                                         AvatarView imgAvatar, ImageView imgBannerGift, ImageView imgIconGame, FrameLayout itemFront,
                                         FrameLayout layAvatar, LinearLayout layBackgroundTicket, FrameLayout layBanner,
                                         LinearLayout layBlurNumber, MidoTextView tvBannerLabel, MidoTextView tvDate,
                                         MidoTextView tvJackpotValue, MidoTextView tvNumberRegular, MidoTextView tvNumberSpecial,
                                         MidoTextView tvPower) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track;
        // ViewGiftTicketSmallBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerGiftTicket = bannerGiftTicket;
        this.imgAvatar = imgAvatar;
        this.imgBannerGift = imgBannerGift;
        this.imgIconGame = imgIconGame;
        this.itemFront = itemFront;
        this.layAvatar = layAvatar;
        this.layBackgroundTicket = layBackgroundTicket;
        this.layBanner = layBanner;
        this.layBlurNumber = layBlurNumber;
        this.tvBannerLabel = tvBannerLabel;
        this.tvDate = tvDate;
        this.tvJackpotValue = tvJackpotValue;
        this.tvNumberRegular = tvNumberRegular;
        this.tvNumberSpecial = tvNumberSpecial;
        this.tvPower = tvPower;
    }
}
