/*
 * Builds a DialogBulletinBinding from an inflated view tree. mapBindings fills a six-slot array
 * keyed by sViewsWithIds, the private constructor casts the slots into the superclass fields, and
 * the MidoPopupTransparent root from slot 0 is kept here. Nothing is bound or observed, so a
 * binding pass only clears mDirtyFlags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoPopupTransparent;

public class DialogBulletinBindingImpl extends DialogBulletinBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 5 and the root takes slot 0, hence the length of 6 below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_container, 1);
        sViewsWithIds.put(R.id.layoutRoot, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.dotIndicatorView, 4);
        sViewsWithIds.put(R.id.img_close, 5);
    }
    // views
    private final MidoPopupTransparent mboundView0;

    public DialogBulletinBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogBulletinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observed fields, so the local field count is 0. layContainer comes from
        // slot 1 and layoutRoot from slot 2; both are RelativeLayouts, so mixing up these map
        // entries would swap the two fields with no cast error.
        super(bindingComponent, root, 0
            , (com.quaretix.views.DotIndicatorView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (com.quaretix.views.MidoPopupTransparent) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits stay set until the constructor's invalidateAll() resets them to 0x1. executeBindings() clears them to 0,
     * after which hasPendingBindings() returns false.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    /**
     * No field is ever registered, so this always reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout has no variables, so any id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
