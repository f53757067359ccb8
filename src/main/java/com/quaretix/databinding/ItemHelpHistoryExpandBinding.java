/*
 * Abstract binding for the expanded help history row. It holds an ItemHistoryViewModel like the
 * collapsed row, and has a layContainer next to layoutContainer but no bottom spacer. Static
 * factories inflate item_help_history_expand and cast the result to this type.
 */
package com.quaretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.viewmodel.setting.ItemHistoryViewModel;
import com.quaretix.views.MidoTextView;

public abstract class ItemHelpHistoryExpandBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ImageView imgNext;
    public final LinearLayout layContainer;
    public final LinearLayout layoutContainer;
    public final LinearLayout rowAuditLog;
    public final MidoTextView textViewDesc;
    public final MidoTextView textViewTime;
    public final MidoTextView textViewTitle;
    /**
     * Protected so a subclass can store the bound model; null until one is set.
     */
    protected ItemHistoryViewModel mViewModel;

    protected ItemHelpHistoryExpandBinding(Object obj, View view, int i, ImageView imageView, ImageView imgNext, LinearLayout layContainer, LinearLayout layoutContainer, LinearLayout rowAuditLog, MidoTextView textViewDesc, MidoTextView textViewTime, MidoTextView textViewTitle) {
        super(obj, view, i);
        this.imageView = imageView;
        this.imgNext = imgNext;
        this.layContainer = layContainer;
        this.layoutContainer = layoutContainer;
        this.rowAuditLog = rowAuditLog;
        this.textViewDesc = textViewDesc;
        this.textViewTime = textViewTime;
        this.textViewTitle = textViewTitle;
    }

    @Deprecated
    public static ItemHelpHistoryExpandBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (ItemHelpHistoryExpandBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_help_history_expand, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Forwards to inflateWithComponent with the default component.
     */
    public static ItemHelpHistoryExpandBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
