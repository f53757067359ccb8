/*
 * Binds the auto-pick number screen's layout. It finds the root frame and ten child views, hands
 * them to the base binding, and declares no variables and observes no data, so a binding pass only
 * clears the dirty state. The constructor maps the views, tags the root and calls invalidateAll.
 * That schedules one rebind, and executeBindings completes it by zeroing the flags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.AddToCartView;
import com.quaretix.views.GoToCartView;
import com.quaretix.views.NextPaymentView;
import com.quaretix.views.autopick.AutoPickTabView;
import com.quaretix.views.autopick.AutoPickView;
import com.quaretix.views.autopick.FavoriteDetailView;
import com.quaretix.views.autopick.FavoriteView;
import com.quaretix.views.autopick.NotificationPickAgainView;
import com.quaretix.views.autopick.RecentView;

public class FragmentAutoPickNumberBindingImpl extends FragmentAutoPickNumberBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each child view id to its slot in the array returned by mapBindings. Slot 0 holds the
     * root, which has no entry here, so these ten ids fill slots 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public FragmentAutoPickNumberBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        // The count 11 must equal the slots used, the root plus the ten ids registered below. The
        // private constructor then casts each slot to its view type, for example slot 7 to
        // AddToCartView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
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
            // Bit 0x1 is the only flag this binding uses. Any nonzero value makes
            // hasPendingBindings report true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The base is given a local field count of 0, so no observed field exists that could mark
        // this binding dirty.
        return false;
    }

    private FragmentAutoPickNumberBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        super(bindingComponent, view, 0, (FrameLayout) array[0], (LinearLayout) array[1], (AddToCartView) array[7], (AutoPickView) array[3], (FavoriteView) array[5], (FavoriteDetailView) array[9], (GoToCartView) array[6], (NextPaymentView) array[8], (NotificationPickAgainView) array[10], (RecentView) array[4], (AutoPickTabView) array[2]);
        // Starts fully dirty, but invalidateAll below narrows the flags to bit 0x1 and requests
        // the first rebind.
        this.mDirtyFlags = -1L;
        this.layRootContainer.setTag(null);
        // Links this binding to its root view so the binding can be looked up from that view.
        this.setRootTag(view);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.lay_tab_content, 1);
        FragmentAutoPickNumberBindingImpl.sViewsWithIds.put(R.id.view_tab, 2);
        FragmentAutoPickNumberBindingImpl.sViewsWithIds.put(R.id.view_auto_pick, 3);
        FragmentAutoPickNumberBindingImpl.sViewsWithIds.put(R.id.view_recent, 4);
        FragmentAutoPickNumberBindingImpl.sViewsWithIds.put(R.id.view_favorite, 5);
        FragmentAutoPickNumberBindingImpl.sViewsWithIds.put(R.id.view_go_to_cart, 6);
        FragmentAutoPickNumberBindingImpl.sViewsWithIds.put(R.id.view_add_to_cart, 7);
        FragmentAutoPickNumberBindingImpl.sViewsWithIds.put(R.id.view_next_payment, 8);
        FragmentAutoPickNumberBindingImpl.sViewsWithIds.put(R.id.view_favorite_detail, 9);
        FragmentAutoPickNumberBindingImpl.sViewsWithIds.put(R.id.view_notification, 10);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call reports false.
        return false;
    }
}
