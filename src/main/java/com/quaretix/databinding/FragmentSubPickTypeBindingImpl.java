/*
 * Maps the pick-type layout, whose root is a FrameLayout, onto FragmentSubPickTypeBinding. The
 * public constructor gathers views by id into a seven-slot array, and the private one hands six of
 * them to the superclass and keeps the root. A rebind is requested at the end, and with nothing
 * bound it only clears the dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.DotIndicatorView;
import com.quaretix.views.MidoTextView;

public class FragmentSubPickTypeBindingImpl extends FragmentSubPickTypeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each mapped id takes a slot from 1 to 6, and slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.lay_me_pick, 2);
        sViewsWithIds.put(R.id.tvLetMePick, 3);
        sViewsWithIds.put(R.id.lay_recent_favorite, 4);
        sViewsWithIds.put(R.id.tvLetRecFav, 5);
        sViewsWithIds.put(R.id.view_indicator, 6);
    }

    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    public FragmentSubPickTypeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The length 7 covers the six ids and the root, so it must change if the map changes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentSubPickTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both LinearLayouts and all three MidoTextViews share a type, so a misordered argument
        // still compiles. For example, slot 2 must go to layMePick and slot 4 to
        // layRecentFavorite.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[4]
                , (MidoTextView) bindings[3]
                , (MidoTextView) bindings[5]
                , (MidoTextView) bindings[1]
                , (DotIndicatorView) bindings[6]
        );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's mapping tag is cleared first, then this binding is stored on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier value with 1 under the lock, then asks for executeBindings to
            // run.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This reads the flag under the same lock used by invalidateAll and executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are tracked, so false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views take bound values, so marking the binding clean is the only work.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so false is returned for any id.
        return false;
    }
}
