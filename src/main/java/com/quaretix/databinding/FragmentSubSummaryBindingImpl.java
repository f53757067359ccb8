/*
 * Concrete binding for fragment_sub_summary: it locates the root ConstraintLayout and six
 * id-bearing views, then keeps the dirty-flag bookkeeping the base class expects. The layout has
 * no variables or observed fields, so executeBindings only clears the flags and setVariable
 * refuses every id. The binding is used for its view references.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;

public class FragmentSubSummaryBindingImpl extends FragmentSubSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills; slot 0 is
        // the root, so the ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_content, 1);
        sViewsWithIds.put(R.id.view_summary, 2);
        sViewsWithIds.put(R.id.tv_draw_days, 3);
        sViewsWithIds.put(R.id.view_calendar, 4);
        sViewsWithIds.put(R.id.view_indicator, 5);
        sViewsWithIds.put(R.id.view_add_cart, 6);
    }
    // views
    private final ConstraintLayout mboundView0;

    public FragmentSubSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSubSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so there is nothing for
        // onFieldChange to report.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.quaretix.views.MidoTextView) bindings[3]
            , (com.quaretix.views.subscription.SubAddToCartView) bindings[6]
            , (com.quaretix.views.calendar.SubCalendarView) bindings[4]
            , (com.quaretix.views.DotIndicatorView) bindings[5]
            , (com.quaretix.views.subscription.SubSummaryView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag the layout placed on the root view once the view has been
        // captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
