/*
 * Concrete binding for the splash layout, with no observed fields and no expressions. Construction
 * maps ten views into a bindings array and passes them to the parent. The only state is
 * mDirtyFlags, which invalidateAll() sets and executeBindings() clears. The view model setter just
 * stores its argument and requests no rebind.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

import app.viewmodel.EmptyBaseViewModel;

/**
 * No expressions are bound here: executeBindings() only clears flags and onFieldChange() ignores every change.
 */
public class FragmentVeSplashBindingImpl extends FragmentVeSplashBinding {

    // Fields
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 9 are found by these ids, and slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.pb_loading, 2);
        sViewsWithIds.put(R.id.tv_number_1, 3);
        sViewsWithIds.put(R.id.tv_number_description_1, 4);
        sViewsWithIds.put(R.id.tv_number_2, 5);
        sViewsWithIds.put(R.id.tv_number_description_2, 6);
        sViewsWithIds.put(R.id.tv_number_3, 7);
        sViewsWithIds.put(R.id.tv_number_description_3, 8);
        sViewsWithIds.put(R.id.tv_pro_tip, 9);
    }

    public FragmentVeSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the bindings array size: the root plus the nine ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // Main constructor
    private FragmentVeSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. The arguments follow the parent's
        // parameter order, not the slot order; for example, the title is slot 1 but comes last.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (ProgressBar) bindings[2]
            , (MidoTextView) bindings[3]
            , (MidoTextView) bindings[5]
            , (MidoTextView) bindings[7]
            , (MidoTextView) bindings[4]
            , (MidoTextView) bindings[6]
            , (MidoTextView) bindings[8]
            , (MidoTextView) bindings[9]
            , (MidoTextView) bindings[1]
        );
        // Clears the root's layout tag once the root has been mapped.
        this.layContainer.setTag(null);
        setRootTag(root);
        // Schedules one executeBindings() pass, and that pass only resets the flags.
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
            // Any non-zero value keeps hasPendingBindings() true until executeBindings() runs.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(EmptyBaseViewModel viewModel) {
        // Sets no flag and requests no rebind, since no view depends on the view model.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0 no change is ever delivered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flags is what makes hasPendingBindings() report false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is taken as the view model. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setViewModel((EmptyBaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
