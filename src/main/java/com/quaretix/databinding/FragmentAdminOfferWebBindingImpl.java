/*
 * Binds a layout whose root frame holds a web view and a progress bar: mapBindings fills a
 * three-entry array and the constructor casts the slots into the superclass fields. No variables,
 * includes or observed fields exist, so binding only moves the dirty mask between 1 and 0.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class FragmentAdminOfferWebBindingImpl extends FragmentAdminOfferWebBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final FrameLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // webView takes slot 1 and pb_loading slot 2; slot 0 is the root.
        sparseIntArray.put(R.id.webView, 1);
        sparseIntArray.put(R.id.pb_loading, 2);
    }

    public FragmentAdminOfferWebBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAdminOfferWebBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 2 goes first because the superclass takes the progress bar before the web view.
        super(dataBindingComponent, view, 0, (ProgressBar) objArr[2], (WebView) objArr[1]);
        this.mDirtyFlags = -1;
        FrameLayout frameLayout = (FrameLayout) objArr[0];
        this.mboundView0 = frameLayout;
        // Clears the tag left on the root frame after mapping.
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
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
            // One bit is enough, since nothing else in this binding can be dirty.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
