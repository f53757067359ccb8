/*
 * Builds the calendar cell binding from a two-slot view array: slot 0 is the root FrameLayout and
 * slot 1 is the view with id tv_title. It binds no variables, so the dirty flags only record
 * whether the initial pass has run.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.R;
import com.quaretix.views.MidoTextView;

public class ItemCalendarCellBindingImpl extends ItemCalendarCellBinding
{
    // Objects.
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    private final static SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
    }

    // Constructor.
    public ItemCalendarCellBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Size 2 covers the root in slot 0 and tv_title in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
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
            // There are no expressions to apply; clearing the flags makes hasPendingBindings
            // false.
            this.mDirtyFlags = 0L;
        }
    }

    private ItemCalendarCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, ((FrameLayout) bindings[0]), ((MidoTextView) bindings[1]));
        this.mDirtyFlags = -1L;
        // layItem is the root from slot 0, so this clears the root's tag.
        this.layItem.setTag(null);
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
