/*
 * Abstract holder for the eight views of a group member row: an avatar, the row container, a
 * bottom divider held as a plain View, and five text views.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.AvatarCustomView;
import com.quaretix.views.MidoTextView;

public abstract class ItemGroupMemberBinding extends ViewDataBinding {
    public final AvatarCustomView imageViewLogo;
    public final LinearLayout layItem;
    public final View lineBottom;
    public final MidoTextView textViewFreeTicket;
    public final MidoTextView textViewJackpotShare;
    public final MidoTextView textViewName;
    public final MidoTextView textViewOwnership;
    public final MidoTextView textViewTicketsNumber;

    /**
     * Stores each view as passed. The subclass decides which inflated slot feeds each parameter,
     * so the parameter order is the contract between the two classes, and the int goes straight to
     * ViewDataBinding.
     */
    protected ItemGroupMemberBinding(Object obj, View view, int i, AvatarCustomView imageViewLogo, LinearLayout layItem, View lineBottom, MidoTextView textViewFreeTicket, MidoTextView textViewJackpotShare, MidoTextView textViewName, MidoTextView textViewOwnership, MidoTextView textViewTicketsNumber) {
        super(obj, view, i);
        this.imageViewLogo = imageViewLogo;
        this.layItem = layItem;
        this.lineBottom = lineBottom;
        this.textViewFreeTicket = textViewFreeTicket;
        this.textViewJackpotShare = textViewJackpotShare;
        this.textViewName = textViewName;
        this.textViewOwnership = textViewOwnership;
        this.textViewTicketsNumber = textViewTicketsNumber;
    }
}
