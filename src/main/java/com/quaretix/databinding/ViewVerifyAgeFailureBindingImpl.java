/*
 * Binds the age verification failure layout and its included header, with no data variables. The
 * header binding comes from slot 1 of mapBindings and is passed to the base class, which stores it
 * in viewHeader; the constructor then registers it as contained and invalidates both. Rebinding,
 * pending checks and invalidation forward to the header, and a header change reported as local
 * field 0 sets bit 0x1.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewVerifyAgeFailureBindingImpl extends ViewVerifyAgeFailureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the header at 1 and the four ids at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"view_verify_age_header"},
            new int[] {1},
            new int[] {R.layout.view_verify_age_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ic_mido_logo, 2);
        sViewsWithIds.put(R.id.img_dog_photo_id, 3);
        sViewsWithIds.put(R.id.tv_message, 4);
        sViewsWithIds.put(R.id.bt_action, 5);
    }

    public ViewVerifyAgeFailureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewVerifyAgeFailureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives onFieldChange a local field 0, which is the header
        // binding.
        super(bindingComponent, root, 1
            , (com.quaretix.views.MidoButton) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.databinding.ViewVerifyAgeHeaderBinding) bindings[1]
            );
        this.layContainer.setTag(null);
        setContainedBinding(this.viewHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit. Bit 0x1 is set by onChangeViewHeader instead.
                mDirtyFlags = 0x2L;
        }
        viewHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewHeader((com.quaretix.databinding.ViewVerifyAgeHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks this binding dirty and returns true. Any other id returns false and
     * leaves the flags alone.
     */
    private boolean onChangeViewHeader(com.quaretix.databinding.ViewVerifyAgeHeaderBinding ViewHeader, int fieldId) {
        switch (fieldId) {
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
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared without being read, and each pass runs the header's pending
        // bindings.
        executeBindingsOn(viewHeader);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
