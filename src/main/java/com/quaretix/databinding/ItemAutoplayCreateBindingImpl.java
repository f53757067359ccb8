package com.quaretix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretix.generated.callback.OnClickListener;
import com.quaretix.viewmodel.autoplay.ItemMAPViewModel;

/**
 * The "create autoplay" row (slot 0, with its label in slot 1): a tap anywhere on it goes to the
 * view model's onItemClicked. Bit 1 marks a new view model and bit 2 a full rebind.
 */
public class ItemAutoplayCreateBindingImpl extends ItemAutoplayCreateBinding implements OnClickListener.ClickListener
{
    private final View.OnClickListener clickCallback;
    private final View rootLayout;
    private final android.widget.TextView gameName;
    private long mDirtyFlags;

    public ItemAutoplayCreateBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemAutoplayCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.rootLayout = (View) bindings[0];
        this.rootLayout.setTag(null);
        this.gameName = (android.widget.TextView) bindings[1];
        this.gameName.setTag(null);
        setRootTag(root);
        this.clickCallback = new OnClickListener(this, 1);
        invalidateAll();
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The listener reads mViewModel at tap time, so it is attached once, on a full rebind.
        if ((dirtyFlags & 2L) != 0L)
        {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        // the game an autoplay can be created for
        if ((dirtyFlags & 3L) != 0L && this.mViewModel != null)
        {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameName, this.mViewModel.getGameName());
        }
    }

    @Override
    public final void handleClick(int sourceId, View view)
    {
        ItemMAPViewModel viewModel = this.mViewModel;
        if (viewModel != null)
        {
            viewModel.onItemClicked();
        }
    }
}
