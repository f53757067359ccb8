/*
 * Gives typed access to the nineteen views of an order-cart detail header as public final fields.
 * They are grouped as avatar and logo views, icon images, avatar frames, section layouts and text
 * views for the buyer, draw, quantity, price and a number row. A subclass supplies each view
 * through the protected constructor. That constructor first initialises ViewDataBinding with the
 * component, root and local field count, then stores the views unchanged.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.GroupLogoView;
import com.quaretix.views.MidoTextView;
import com.quaretix.views.RoundImageAvatar;

public abstract class ViewHeaderOrderCartDetailBinding extends ViewDataBinding {
    /**
     * RoundImageAvatar and GroupLogoView are the only custom image types here; the other icons are
     * plain ImageViews.
     */
    public final RoundImageAvatar imgAvatarCircle;
    public final GroupLogoView imgGroupLogo;
    public final ImageView imgIconAdvancePlay;
    public final ImageView imgIconGame;
    public final ImageView imgIconGift;
    public final ImageView imgIconGroup;
    public final FrameLayout layAvatar;
    public final FrameLayout layAvatarGift;
    public final FrameLayout layAvatarGroup;
    public final LinearLayout layBuyingFor;
    public final LinearLayout layIconAdvancePlay;
    public final LinearLayout layNumberMegaPower;
    /**
     * layTotal and the tvTotalPrice and tvTotalQuantity text views are the header's summary
     * fields.
     */
    public final LinearLayout layTotal;
    public final MidoTextView tvAdvancePlay;
    public final MidoTextView tvBuyingFor;
    public final MidoTextView tvNumberMegaPower;
    public final MidoTextView tvTicketForDraw;
    public final MidoTextView tvTotalPrice;
    public final MidoTextView tvTotalQuantity;

    /**
     * Parameters follow field declaration order, from imgAvatarCircle to tvTotalQuantity. A
     * subclass must pass views in exactly this order, since several neighbouring parameters share
     * a type and a swap would still compile.
     */
    protected ViewHeaderOrderCartDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               RoundImageAvatar imgAvatarCircle, GroupLogoView imgGroupLogo, ImageView imgIconAdvancePlay,
                                               ImageView imgIconGame, ImageView imgIconGift, ImageView imgIconGroup,
                                               FrameLayout layAvatar, FrameLayout layAvatarGift, FrameLayout layAvatarGroup,
                                               LinearLayout layBuyingFor, LinearLayout layIconAdvancePlay,
                                               LinearLayout layNumberMegaPower, LinearLayout layTotal, MidoTextView tvAdvancePlay,
                                               MidoTextView tvBuyingFor, MidoTextView tvNumberMegaPower, MidoTextView tvTicketForDraw,
                                               MidoTextView tvTotalPrice, MidoTextView tvTotalQuantity) {
        // ViewDataBinding has to be initialised before the view fields are assigned, and Java
        // requires the super call to come first in the constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAvatarCircle = imgAvatarCircle;
        this.imgGroupLogo = imgGroupLogo;
        this.imgIconAdvancePlay = imgIconAdvancePlay;
        this.imgIconGame = imgIconGame;
        this.imgIconGift = imgIconGift;
        this.imgIconGroup = imgIconGroup;
        this.layAvatar = layAvatar;
        this.layAvatarGift = layAvatarGift;
        this.layAvatarGroup = layAvatarGroup;
        this.layBuyingFor = layBuyingFor;
        this.layIconAdvancePlay = layIconAdvancePlay;
        this.layNumberMegaPower = layNumberMegaPower;
        this.layTotal = layTotal;
        this.tvAdvancePlay = tvAdvancePlay;
        this.tvBuyingFor = tvBuyingFor;
        this.tvNumberMegaPower = tvNumberMegaPower;
        this.tvTicketForDraw = tvTicketForDraw;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalQuantity = tvTotalQuantity;
    }
}
