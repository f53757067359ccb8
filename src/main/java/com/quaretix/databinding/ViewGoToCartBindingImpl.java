/*
 * Binds the go-to-cart bar, whose root view doubles as the layGoToCart field instead of a separate
 * private root. mapBindings fills a five-slot array using the four-entry id table, and the
 * constructor casts each slot into the parent's fields. The dirty flag is the only state. It
 * starts fully set, is set to 1 by invalidateAll and is cleared by executeBindings. No variables
 * exist, so nothing is written to the views.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoButtonLinearLayout;
import com.quaretix.views.MidoTextView;

public class ViewGoToCartBindingImpl extends ViewGoToCartBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public ViewGoToCartBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Five slots: slot 0 is the root LinearLayout, and slots 1 to 4 come from sViewsWithIds.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object arg, int index) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing to 0 is what makes hasPendingBindings return false afterwards.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Example: lay_button_go_to_cart is slot 3, so bindings[3] is cast to
        // MidoButtonLinearLayout and becomes layButtonGoToCart, the first view argument.
        sViewsWithIds.put(R.id.lay_total, 1);
        sViewsWithIds.put(R.id.tv_total_price, 2);
        sViewsWithIds.put(R.id.lay_button_go_to_cart, 3);
        sViewsWithIds.put(R.id.tv_number_ticket, 4);
    }

    private ViewGoToCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MidoButtonLinearLayout) bindings[3], (LinearLayout) bindings[0], (LinearLayout) bindings[1], (MidoTextView) bindings[4], (MidoTextView) bindings[2]);
        // layGoToCart is bindings[0], the root, so this clears the root's tag before setRootTag
        // attaches the binding.
        this.layGoToCart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
