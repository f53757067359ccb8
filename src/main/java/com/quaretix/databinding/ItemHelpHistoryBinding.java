/*
 * Abstract binding for a help history row. It holds the row's views and the ItemHistoryViewModel
 * that a subclass binds into them, and static factories inflate item_help_history. mViewModel is
 * protected so the subclass can store it in setViewModel and read it when binding and when
 * handling clicks.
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

public abstract class ItemHelpHistoryBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final ImageView imgNext;
    public final LinearLayout layoutContainer;
    public final LinearLayout rowAuditLog;
    public final View spaceBottom;
    public final MidoTextView textViewDesc;
    public final MidoTextView textViewTime;
    public final MidoTextView textViewTitle;
    /**
     * Null until a view model is set; while it stays null, the subclass binds null texts and a
     * visibility of 0.
     */
    protected ItemHistoryViewModel mViewModel;

    protected ItemHelpHistoryBinding(Object obj, View view, int i, ImageView imageView, ImageView imgNext, LinearLayout layoutContainer, LinearLayout rowAuditLog, View spaceBottom, MidoTextView textViewDesc, MidoTextView textViewTime, MidoTextView textViewTitle) {
        super(obj, view, i);
        this.imageView = imageView;
        this.imgNext = imgNext;
        this.layoutContainer = layoutContainer;
        this.rowAuditLog = rowAuditLog;
        this.spaceBottom = spaceBottom;
        this.textViewDesc = textViewDesc;
        this.textViewTime = textViewTime;
        this.textViewTitle = textViewTitle;
    }

    @Deprecated
    public static ItemHelpHistoryBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (ItemHelpHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_help_history, viewGroup, attachToParent, bindingComponent);
    }

    /**
     * Same as inflateWithComponent, using the default component.
     */
    public static ItemHelpHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
