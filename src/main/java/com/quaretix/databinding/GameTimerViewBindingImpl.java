/*
 * Concrete binding for the timer layout, with no variables and no observed fields. The constructor
 * maps nine views, passes eight of them to the parent and keeps the root ConstraintLayout in a
 * private field. It then schedules one pass, and that pass only clears mDirtyFlags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class GameTimerViewBindingImpl extends GameTimerViewBinding {

    // Fields
    private long mDirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 come from these ids, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_order_cutoff, 1);
        sViewsWithIds.put(R.id.lay_time, 2);
        sViewsWithIds.put(R.id.tv_days, 3);
        sViewsWithIds.put(R.id.tv_separator_days, 4);
        sViewsWithIds.put(R.id.tv_hours, 5);
        sViewsWithIds.put(R.id.tv_separator_hours, 6);
        sViewsWithIds.put(R.id.tv_mins, 7);
        sViewsWithIds.put(R.id.tv_sweepstake, 8);
    }

    public GameTimerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // Main constructor
    private GameTimerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order. For example, the
        // order-cutoff text is slot 1 but is the fifth view argument.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (MidoTextView) bindings[3]
                , (MidoTextView) bindings[5]
                , (MidoTextView) bindings[7]
                , (MidoTextView) bindings[1]
                , (MidoTextView) bindings[4]
                , (MidoTextView) bindings[6]
                , (MidoTextView) bindings[8]
        );
        // The root is kept in a private field rather than a public one, and its tag is cleared
        // after mapping.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    /**
     * Declared after the constructor, but as a final field it is still assigned exactly once, in
     * the constructor.
     */
    private final ConstraintLayout mboundView0;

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
            // Flag 1 keeps hasPendingBindings() true until executeBindings() clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flags, since there are no expressions to evaluate.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }
}
