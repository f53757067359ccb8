/*
 * Binds a wallet web page layout to typed fields. mapBindings fills a five-slot array. Slot 0 is
 * the root LinearLayout and slot 1 a FrameLayout, both kept privately. Slots 2 to 4 go to the
 * parent's loading frame, progress bar and web view. Nothing is bound from data: setVariable
 * always returns false and executeBindings only clears the dirty flag.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ActivityWebWalletBindingImpl extends ActivityWebWalletBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Numbering starts at 2 because slot 1 is used by a FrameLayout that has no entry in this
        // table.
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.lay_loading, 4);
    }
    // views
    private final LinearLayout mboundView0;
    private final FrameLayout mboundView1;

    public ActivityWebWalletBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: root, the untabled FrameLayout at 1, and three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebWalletBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The loading frame at slot 4 is passed first because the parent's parameters follow field
        // order.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (ProgressBar) bindings[2]
            , (WebView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        // Both private views have their tags cleared the same way, so neither keeps its layout
        // marker.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidation sets only bit 0, the single flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Synchronized so a flag written by invalidateAll on another thread is seen here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
