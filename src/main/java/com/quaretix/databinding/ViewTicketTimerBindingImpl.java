/*
 * Binds the ticket timer layout to its view references, with no data variables. The constructor
 * gathers the views through mapBindings using the id table, hands them to the base class and
 * starts a rebind through invalidateAll. A rebind only resets mDirtyFlags, so no view is set from
 * here, and setVariable rejects every id.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class ViewTicketTimerBindingImpl extends ViewTicketTimerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_time, 1);
        sViewsWithIds.put(R.id.tv_timer_day, 2);
        sViewsWithIds.put(R.id.tv_timer_hour, 3);
        sViewsWithIds.put(R.id.tv_timer_min, 4);
        sViewsWithIds.put(R.id.tv_timer_second, 5);
        sViewsWithIds.put(R.id.tv_day_title, 6);
        sViewsWithIds.put(R.id.tv_hour_title, 7);
        sViewsWithIds.put(R.id.tv_min_title, 8);
        sViewsWithIds.put(R.id.tv_second_title, 9);
        sViewsWithIds.put(R.id.tv_separator_day, 10);
        sViewsWithIds.put(R.id.tv_separator_hour, 11);
        sViewsWithIds.put(R.id.tv_separator_min, 12);
        sViewsWithIds.put(R.id.bt_action, 13);
    }

    public ViewTicketTimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewTicketTimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given to that id in sViewsWithIds. Moving an id to
        // another slot without changing the cast here hands the wrong view to the base class or
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.quaretix.views.MidoTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (com.quaretix.views.MidoTextView) bindings[6]
            , (com.quaretix.views.MidoTextView) bindings[7]
            , (com.quaretix.views.MidoTextView) bindings[8]
            , (com.quaretix.views.MidoTextView) bindings[9]
            , (com.quaretix.views.MidoTextView) bindings[10]
            , (com.quaretix.views.MidoTextView) bindings[11]
            , (com.quaretix.views.MidoTextView) bindings[12]
            , (com.quaretix.views.MidoTextView) bindings[2]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.MidoTextView) bindings[4]
            , (com.quaretix.views.MidoTextView) bindings[5]
            );
        this.layTimer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding sets. Any nonzero value makes
                // hasPendingBindings return true until executeBindings runs.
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
            // Nothing is bound from data, so a rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
