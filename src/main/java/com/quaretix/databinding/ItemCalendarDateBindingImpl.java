/*
 * Builds the calendar date binding from a six-slot view array. Slot 0 is the root FrameLayout,
 * kept privately, and slots 1 to 5 come from the id table. The private constructor reorders the
 * slots into the base constructor's parameter order. With no variables, executeBindings only
 * clears the dirty flags.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ItemCalendarDateBindingImpl extends ItemCalendarDateBinding
{
    // Objects.
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds;
    /**
     * Private because the base class has no field for the root.
     */
    private final FrameLayout rootLayout;
    private long mDirtyFlags;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lay_date_month, 1);
        sViewsWithIds.put(R.id.lay_date_week, 2);
        sViewsWithIds.put(R.id.tv_date_week, 3);
        sViewsWithIds.put(R.id.img_icon, 4);
        sViewsWithIds.put(R.id.tv_date_month, 5);
    }

    // Constructor.
    public ItemCalendarDateBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
             sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        synchronized (this)
        {
            this.mDirtyFlags = 0L;
        }
    }

    private ItemCalendarDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slots follow the id table, not the parameter list: imgIcon is slot 4, tvDateMonth slot 5
        // and tvDateWeek slot 3.
        super(
            bindingComponent, root, 0,
            ((ImageView) bindings[4]),
            ((LinearLayout) bindings[1]),
            ((LinearLayout) bindings[2]),
            ((MidoTextView) bindings[5]),
            ((MidoTextView) bindings[3])
        );
        this.mDirtyFlags = -1L;
        this.rootLayout = ((FrameLayout) bindings[0]);
        // Only the root's tag is cleared; the other five views were found by id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object o, int i1)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every variable id.
        return false;
    }
}
