/*
 * Builds the success-screen binding and keeps its included header binding in step with it.
 * mapBindings puts the root at slot 0, the header's binding at slot 1 through the IncludedLayouts
 * entry, and the three id-mapped views at slots 2 to 4. The header is registered as the single
 * observed local field, so its change reports set a dirty bit here. hasPendingBindings checks both
 * objects, and executeBindings and invalidateAll forward to the header.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewVerifyAgeSubmitPhotoSuccessBindingImpl extends ViewVerifyAgeSubmitPhotoSuccessBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 5 to match the binding array. The entry says the view at slot 0 includes
        // view_verify_age_header, whose binding goes into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_verify_age_header"},
            new int[] {1},
            new int[] {R.layout.view_verify_age_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_text_1, 2);
        sViewsWithIds.put(R.id.tv_text_2, 3);
        sViewsWithIds.put(R.id.bt_action, 4);
    }
    // views
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ViewVerifyAgeSubmitPhotoSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewVerifyAgeSubmitPhotoSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable, the header binding, which onFieldChange
        // receives as localFieldId 0.
        super(bindingComponent, root, 1
            , (com.quaretix.views.MidoButton) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.databinding.ViewVerifyAgeHeaderBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the header to this binding so that a rebind the header requests is routed through
        // this one.
        setContainedBinding(this.viewHeader);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Own flags are cleared under the lock first, then any pending header bindings run outside
        // it.
        ViewDataBinding.executeBindingsOn(viewHeader);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here; for example, own flags of 0 with a
        // dirty header still return true.
        if (viewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full invalidation, and 0x1 is kept for header change reports. The header
            // keeps separate flags, so it is invalidated as well.
            mDirtyFlags = 0x2L;
        }
        viewHeader.invalidateAll();
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Observed field 0 is the header; any other id falls through to false.
                return onChangeViewHeader((ViewVerifyAgeHeaderBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeViewHeader(ViewVerifyAgeHeaderBinding ViewHeader, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 0x1 and returns true to request a rebind. Any other fieldId
            // leaves the flags as they are and returns false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every id returns false.
        return false;
    }
}
