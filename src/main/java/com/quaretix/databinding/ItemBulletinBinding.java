/*
 * Holds 19 view references for a bulletin item layout, taken in through the constructor and
 * exposed as public final fields; no binding variables are declared. The constructor's parameter
 * order is fixed and differs from the order in which the subclass finds the views. Subclass
 * arguments must therefore follow this signature position by position.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.PortraitView;

public abstract class ItemBulletinBinding extends ViewDataBinding
{
    // Objects.
    public final PortraitView avatarCenter;
    public final PortraitView avatarCenterNew;
    public final PortraitView avatarLeft;
    /**
     * Typed as ImageView, unlike the three PortraitView avatar fields.
     */
    public final ImageView avatarRight;
    public final MidoButton btAction;
    public final MidoButton btActionSecond;
    public final ImageView iconGiftSmall;
    public final ImageView imgIconTop;
    public final LinearLayout layButton;
    public final LinearLayout layContent;
    /**
     * In the generated subclass this receives the layout's root view.
     */
    public final RelativeLayout layItem;
    public final LinearLayout layTitleTop;
    public final FrameLayout layoutAvatarCenter;
    public final MidoTextView textInfo;
    public final MidoTextView textTitle;
    public final MidoTextView tvGroupMessage;
    public final MidoTextView tvGroupName;
    public final MidoTextView tvNoThanks;
    public final MidoTextView tvYouGotAGift;

    /**
     * Arguments are stored unchanged. A null or misplaced argument is stored as it is, and two
     * views of the same type in swapped positions would not fail any cast.
     */
    protected ItemBulletinBinding(Object component, View root, int k, PortraitView avatarCenter,
                                  PortraitView avatarCenterNew, PortraitView avatarLeft, ImageView avatarRight,
                                  MidoButton btAction, MidoButton btActionSecond, ImageView iconGiftSmall,
                                  ImageView imgIconTop, LinearLayout layButton, LinearLayout layContent,
                                  RelativeLayout layItem, LinearLayout layTitleTop, FrameLayout layoutAvatarCenter,
                                  MidoTextView textInfo, MidoTextView textTitle, MidoTextView tvGroupMessage,
                                  MidoTextView tvGroupName, MidoTextView tvNoThanks, MidoTextView tvYouGotAGift)
    {
        // The third argument is the number of observable fields the base class tracks.
        super(component, root, k);
        this.avatarCenter = avatarCenter;
        this.avatarCenterNew = avatarCenterNew;
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.btAction = btAction;
        this.btActionSecond = btActionSecond;
        this.iconGiftSmall = iconGiftSmall;
        this.imgIconTop = imgIconTop;
        this.layButton = layButton;
        this.layContent = layContent;
        this.layItem = layItem;
        this.layTitleTop = layTitleTop;
        this.layoutAvatarCenter = layoutAvatarCenter;
        this.textInfo = textInfo;
        this.textTitle = textTitle;
        this.tvGroupMessage = tvGroupMessage;
        this.tvGroupName = tvGroupName;
        this.tvNoThanks = tvNoThanks;
        this.tvYouGotAGift = tvYouGotAGift;
    }
}
