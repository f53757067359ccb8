/*
 * Binds an ItemMAPViewModel onto a three-view header row: a spacer gets its visibility from the
 * model and a text view gets the model's subtitle. setViewModel stores the model, sets bit 1 in
 * mDirtyFlags and asks for a rebind, while invalidateAll sets bit 2. executeBindings later takes
 * and clears the flags under the lock. If either bit was set, it pushes both values to the views.
 */
package com.quaretix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretix.viewmodel.autoplay.ItemMAPViewModel;
import com.quaretix.views.MidoTextView;

public class ItemAutoplayHeaderBindingImpl extends ItemAutoplayHeaderBinding
{
    /**
     * Both tables are null, so there are no included layouts and no views found only by id;
     * mapBindings finds all three views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final Space spacer;
    private final MidoTextView subtitleText;
    /**
     * Bit 1 means the view model changed and bit 2 means a full refresh. It is read and written
     * under synchronized(this), except in the constructor.
     */
    private long mDirtyFlags;

    public ItemAutoplayHeaderBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // This assigns rather than ORs, so a pending bit 1 is replaced. executeBindings still
            // refreshes because its mask 3L covers bit 2.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2)
    {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Only id 1 is handled; any other id returns false. A value of another type under id 1
        // fails the cast with a ClassCastException.
        if (1 == variableId)
            setViewModel((ItemMAPViewModel) variable);
        else
            variableSet = false;
        return variableSet;
    }

    public void setViewModel(ItemMAPViewModel ItemMAPViewModel)
    {
        this.mViewModel = ItemMAPViewModel;
        synchronized (this)
        {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0L;
        int visible = 0;
        String subtitle = null;
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemMAPViewModel viewModel = this.mViewModel;
        // Example: after setViewModel the flags are 1, and after invalidateAll they are 2. Both 1
        // & 3 and 2 & 3 are non-zero, so either path rebinds.
        long variableFlag = dirtyFlags & 3L;
        if ((variableFlag != 0L) && (viewModel != null))
        {
            visible = viewModel.getSeparatorVisibility();
            subtitle = viewModel.getSubtitle();
        }
        // This runs even with a null model. The spacer then gets 0 (View.VISIBLE) and the subtitle
        // text is set to null.
        if (variableFlag != 0L)
        {
            this.spacer.setVisibility(visible);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    private ItemAutoplayHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);
        // -1L sets every bit, so the binding reports pending work until invalidateAll narrows it
        // to 2L.
        this.mDirtyFlags = -1L;
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.spacer = ((Space) bindings[1]);
        this.spacer.setTag(null);
        this.subtitleText = ((MidoTextView) bindings[2]);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
