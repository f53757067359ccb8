/*
 * Holds one reference, the content text view of a text offer layout, stored by the constructor in
 * a final field.
 */
package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.quaretix.views.MidoTextView;

public abstract class FragmentAdminOfferTextBinding extends ViewDataBinding {
    public final MidoTextView tvContent;

    protected FragmentAdminOfferTextBinding(Object obj, View view, int i, MidoTextView midoTextView) {
        super(obj, view, i);
        this.tvContent = midoTextView;
    }
}
