/*
 * Concrete binding for the success layout. The constructor maps six views, the root plus five
 * found by id, into the parent's fields. It then clears the root's tag, links the binding to the
 * root and schedules one pass. There are no observed fields, so mDirtyFlags changes only in
 * invalidateAll() and executeBindings().
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

import app.viewmodel.EmptyBaseViewModelTwo;

/**
 * No expressions are bound: onFieldChange() ignores changes and executeBindings() only clears the dirty flags.
 */
public class FragmentVeSuccessBindingImpl extends FragmentVeSuccessBinding {

    // Fields
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 1 to 5, and slot 0 is the root ConstraintLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lay_container_top, 1);
        sViewsWithIds.put(R.id.lay_container_bottom, 2);
        sViewsWithIds.put(R.id.lay_content, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_description, 5);
    }

    public FragmentVeSuccessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the root plus the five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Main constructor
    private FragmentVeSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the arguments is not the slot order. The bottom frame (slot 2) comes before
        // the top frame (slot 1), and the description (slot 5) comes before the title (slot 4). A
        // wrong pairing between views of the same type would swap them with no error.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[3]
            , (MidoTextView) bindings[5]
            , (MidoTextView) bindings[4]
        );
        this.layContainer.setTag(null);
        setRootTag(root);
        // Queues an executeBindings() pass. Until that pass runs, hasPendingBindings() returns
        // true.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 2 keeps hasPendingBindings() true until the next executeBindings().
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(EmptyBaseViewModelTwo viewModel) {
        // Only stores the value and sets no dirty bit, since no view reads it.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags to 0 is the whole pass. After it, hasPendingBindings() returns
            // false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted. Any other id returns false with no change.
        if (1 == variableId) {
            setViewModel((EmptyBaseViewModelTwo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
