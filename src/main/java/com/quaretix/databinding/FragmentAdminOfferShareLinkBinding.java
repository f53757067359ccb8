/*
 * Holds typed references to the share button, confetti image, description text and link text of a
 * share link layout, each stored once by the constructor in a final field.
 */
package com.quaretix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoButton;
import com.quaretix.views.MidoTextView;

public abstract class FragmentAdminOfferShareLinkBinding extends ViewDataBinding {
    public final MidoButton btShare;

    public final ImageView ivShareConfetti;

    public final MidoTextView tvDescription;

    public final MidoTextView tvLink;

    /**
     * The int i is the count of observed local fields handed to ViewDataBinding; the subclass
     * passes 0.
     */
    protected FragmentAdminOfferShareLinkBinding(Object obj, View view, int i, MidoButton btShare,
            ImageView ivShareConfetti, MidoTextView tvDescription, MidoTextView tvLink) {
        super(obj, view, i);
        this.btShare = btShare;
        this.ivShareConfetti = ivShareConfetti;
        this.tvDescription = tvDescription;
        this.tvLink = tvLink;
    }
}
