/*
 * Fills ViewNumberJackpotBinding from the jackpot layout. mapBindings walks the view tree into a
 * 7-slot array; the root LinearLayout goes to a private field, and slots 1 to 6 become tvNumber1
 * to tvNumber6. With no variables or observed fields, the rebind cycle only sets and clears
 * mDirtyFlags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ViewNumberJackpotBindingImpl extends ViewNumberJackpotBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * tv_number_1 through tv_number_6 map to slots 1 through 6, so each field's number matches its
     * slot, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_number_1, 1);
        sViewsWithIds.put(R.id.tv_number_2, 2);
        sViewsWithIds.put(R.id.tv_number_3, 3);
        sViewsWithIds.put(R.id.tv_number_4, 4);
        sViewsWithIds.put(R.id.tv_number_5, 5);
        sViewsWithIds.put(R.id.tv_number_6, 6);
    }
    
    private final LinearLayout layRoot;

    private long mDirtyFlags = -1L;
    public ViewNumberJackpotBindingImpl(DataBindingComponent component, View view) {
        // The size 7 is the highest slot used (6) plus one, so that every mapped view has a place
        // in the array.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, sIncludes, sViewsWithIds));
    }

    private ViewNumberJackpotBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (MidoTextView) bindings[1], (MidoTextView) bindings[2], (MidoTextView) bindings[3], (MidoTextView) bindings[4], (MidoTextView) bindings[5], (MidoTextView) bindings[6]);
        this.layRoot = (LinearLayout) bindings[0];
        this.layRoot.setTag(null);
        setRootTag(view);
        // Queues the first pass; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int state) {
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every id is reported as not handled.
        return false;
    }
}
